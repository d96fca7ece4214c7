package unnamed;

import org.xml.sax.Attributes;

/**
 * Maps an element with a single String property named "val".
 */
public final class MathLengthElement extends XmlElement2 {

    public MathLengthElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        // reading property "val"
        String value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        // EmuLength is built only when the namespaced attribute exists. Any exception from its
        // constructor propagates and skips super.startElement.
        if (value != null) {
            new EmuLength(value);
        }

        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        super.attachChild(depth, context, child);
    }

}
