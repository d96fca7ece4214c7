/*
 * Reads the culture and format attributes on start without storing either, and otherwise behaves
 * as XmlElement2; it is the handler type LocaleFormatList expects for id 1958 children.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LocaleFormat extends XmlElement2
{
    public LocaleFormat(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        attributes.getValue("culture");
        attributes.getValue("format");
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        super.attachChild(n, parseContext, elementHandler);
    }
}
