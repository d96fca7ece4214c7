/*
 * Handles a single-attribute element whose val is converted with NodeFactory.toBooleanObject as it
 * opens, before the base handler runs. It keeps no fields and passes every child to
 * super.attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ToggleElement extends XmlElement2 {
    public ToggleElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        if ( ( attrValue = attributes.getValue( "val" ) ) != null ) {
            NodeFactory.toBooleanObject( attrValue );
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        super.attachChild(namespaceId, parseContext, state);
    }
}
