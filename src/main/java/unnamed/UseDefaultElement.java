/*
 * Handles an element with a useDef flag, converted through NodeFactory.toBooleanObject when the
 * element opens. The element keeps no fields.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class UseDefaultElement extends XmlElement2 {
    public UseDefaultElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        if ( ( attrValue = attributes.getValue( "useDef" ) ) != null ) {
            NodeFactory.toBooleanObject( attrValue );
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                // A child with id 823 in namespace 4 is consumed here and never reaches
                // super.attachChild; every other child does.
                case 823:
                    return;
            }
        }
        super.attachChild(namespaceId, parseContext, state);
    }
}
