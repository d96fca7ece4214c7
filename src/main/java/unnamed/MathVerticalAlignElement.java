/*
 * On start, checks the math-namespace "val" attribute, when present, with
 * MathVerticalPosition.fromString before XmlElement2 runs. attachChild only forwards to the base
 * class.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Maps an element with a single String property named "val".
 */
public final class MathVerticalAlignElement extends XmlElement2 {

    public MathVerticalAlignElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        // reading property "val"
        String value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        if (value != null) {
            // The constant is not kept. Any value but "top" or "bot", such as "bottom", throws
            // IllegalArgumentException and skips super.startElement.
            MathVerticalPosition.fromString(value);
        }

        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        super.attachChild(depth, context, child);
    }

}
