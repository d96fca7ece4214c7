/*
 * Keeps the ref attribute of its element in the public reference field; startElement copies it
 * before calling the base class, and children go straight to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CellRangeRef extends XmlElement2
{
    /**
     * Stays null when the element has no ref attribute; the text is stored as given, without
     * splitting or checking.
     */
    public String reference;

    public CellRangeRef(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("ref");
        if (value != null) {
            this.reference = value;
        }
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        super.attachChild(n, parseContext, elementHandler);
    }
}
