package unnamed;

import org.xml.sax.Attributes;

/**
 * Maps an element with a single String property named "val".
 */
public final class MathOnOffElement extends XmlElement2 {

    public MathOnOffElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        // reading property "val"
        String value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        // Built only when the namespaced attribute is present. Anything the OnOffAttribute
        // constructor throws propagates, and super.startElement then never runs.
        if (value != null) {
            new OnOffAttribute(value);
        }

        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        super.attachChild(depth, context, child);
    }

}
