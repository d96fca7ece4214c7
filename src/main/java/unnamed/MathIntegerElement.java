/*
 * On start, checks that the math-namespace "val" attribute, if present, parses as an int, then
 * defers to XmlElement2. The number is not kept, and attachChild adds nothing.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Maps an element with a single Integer property named "val".
 */
public final class MathIntegerElement extends XmlElement2 {

    public MathIntegerElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        // reading property "val"
        String stringValue = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        if (stringValue != null) {
            // Integer.parseInt throws NumberFormatException for text such as "12.5" or
            // "2147483648" (one past the int maximum), and then super.startElement does not run.
            Integer.parseInt(stringValue);
        }

        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        super.attachChild(depth, context, child);
    }

}
