/*
 * Looks up the math-namespace "val" attribute at element start without parsing or keeping it, so
 * any value passes, then defers to XmlElement2. attachChild forwards every child unchanged. Unlike
 * the sibling "val" handlers, this class does no check that could throw on the attribute's
 * content.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Maps an element whose "val" property is read but not interpreted.
 */
public final class MathSkipElement extends XmlElement2 {

    public MathSkipElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        // reading property "val"
        attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

        super.startElement(uri, localName, qName, attributes);
    }


    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        super.attachChild(depth, context, child);
    }

}
