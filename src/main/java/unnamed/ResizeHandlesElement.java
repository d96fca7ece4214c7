/*
 * Converts the val attribute with MatchMode.fromString into value as the element opens. value
 * stays null when val is absent, and all children go to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ResizeHandlesElement extends XmlElement2 {
    public MatchMode value;

    public ResizeHandlesElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        if ( ( attrValue = attributes.getValue( "val" ) ) != null ) {
            this.value = MatchMode.fromString( attrValue );
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        super.attachChild(namespaceId, parseContext, state);
    }
}
