/*
 * Reads the optional val attribute through parseShort when an element starts, with the result not
 * stored, and leaves child handling to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PerspectiveElement extends XmlElement2
{
    public PerspectiveElement(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("val");
        if (value != null) {
            parseShort(value);
        }
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        // Overrides only to forward, so any child is treated exactly as XmlElement2 treats it.
        super.attachChild(n, parseContext, elementHandler);
    }
}
