/*
 * Reads the dir attribute when the element starts. Otherwise every call, including each child
 * attachment, defers to XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DirectionAttr extends XmlElement2 {
    public DirectionAttr(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        attributes.getValue("dir");
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        super.attachChild(i, parseContext, handler);
    }
}
