/*
 * Reads cacheId and the id attribute in the OOXML relationships namespace on start without storing
 * them, then hands the start to XmlElement2; children go to the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PivotCacheReference extends XmlElement2
{
    public PivotCacheReference(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("cacheId");
        if (value != null) {
            // Long.parseLong throws NumberFormatException on text such as "1.5" or " 7", which
            // stops startElement before the base class runs.
            Long.parseLong(value);
        }
        attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        super.attachChild(n, parseContext, elementHandler);
    }
}
