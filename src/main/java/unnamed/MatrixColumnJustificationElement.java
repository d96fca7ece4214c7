package unnamed;

import org.xml.sax.Attributes;

/**
 * Maps an element with a single String property named "val".
 */
public final class MatrixColumnJustificationElement extends XmlElement2 {

    public MatrixColumnJustificationElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        // reading property "val"
        String value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        // Parsed only when the namespaced attribute is present. An exception from
        // FloatingHorizontalAlignment.parseAlignment propagates and leaves super.startElement unreached.
        if (value != null) {
            FloatingHorizontalAlignment.parseAlignment(value);
        }

        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        super.attachChild(depth, context, child);
    }

}
