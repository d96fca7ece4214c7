/*
 * Pairs a raw string val with a PropertyName parsed from type. Both are set in startElement before
 * the base handler runs, and all children go to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TypedValueElement extends XmlElement2 {
    public String value;
    public PropertyName valueType;

    public TypedValueElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        if ( ( attrValue = attributes.getValue( "type" ) ) != null ) {
            this.valueType = PropertyName.fromString( attrValue );
        }
        // val is stored verbatim, with no conversion, whatever valueType holds. A missing
        // attribute leaves value null.
        if ( ( attrValue = attributes.getValue( "val" ) ) != null ) {
            this.value = attrValue;
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        super.attachChild(namespaceId, parseContext, state);
    }
}
