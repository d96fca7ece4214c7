/*
 * Reads an index and a numeric value from the idx and val attributes of one adjust element, then
 * defers to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ShapeAdjustElement extends XmlElement2 {
    /**
     * These primitive fields default to 0 and 0.0, so a missing idx or val cannot be told apart
     * from an explicit zero.
     */
    public long index;
    public double value;

    public ShapeAdjustElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        if ( ( attrValue = attributes.getValue( "idx" ) ) != null ) {
            // Long.parseLong and Double.parseDouble throw NumberFormatException on malformed text,
            // so super.startElement is skipped for such input.
            this.index = Long.parseLong(attrValue);
        }
        if ( ( attrValue = attributes.getValue( "val" ) ) != null ) {
            this.value = Double.parseDouble(attrValue);
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        super.attachChild(namespaceId, parseContext, state);
    }
}
