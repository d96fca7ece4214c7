/*
 * On start, checks that the math-namespace "val" attribute, if present, parses as a long, then
 * defers to XmlElement2. attachChild adds nothing to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Maps an element with a single Long property named "val".
 */
public final class MathLongElement extends XmlElement2 {

    public MathLongElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        // reading property "val"
        String stringValue = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        if (stringValue != null) {
            // Long.parseLong throws NumberFormatException for text such as "4.0" or a value above
            // 9223372036854775807, which skips super.startElement. The parsed number is not
            // stored.
            Long.parseLong(stringValue);
        }

        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        super.attachChild(depth, context, child);
    }

}
