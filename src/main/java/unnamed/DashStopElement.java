/*
 * Looks up the d and sp attributes when the start tag arrives and then defers to XmlElement2 for
 * the tag and for every child, since attachChild adds no routing of its own.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DashStopElement extends XmlElement2 {
    public DashStopElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        attributes.getValue("d");
        attributes.getValue("sp");
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        super.attachChild(i, parseContext, elementHandler);
    }
}
