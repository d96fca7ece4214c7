/*
 * Holds one presentation point. startElement copies modelId and converts type. attachChild assigns
 * three namespace-4 child handlers by id: 1738 to connectionSite, 2065 to shapeRef and 2170 to
 * extension. Id 1036 is consumed without being stored, and other children reach the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PresentationPointElement extends XmlElement2 {
    public ShapePropertiesElement shapeRef;
    public PropertySetElement connectionSite;
    public TextBodyElement extension;
    public String modelId;
    public PresentationType type;

    public PresentationPointElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        if ( ( attrValue = attributes.getValue( "cxnId" ) ) != null ) {
        }
        // modelId is kept verbatim, and a missing attribute leaves it null.
        if ( ( attrValue = attributes.getValue( "modelId" ) ) != null ) {
            this.modelId = attrValue;
        }
        if ( ( attrValue = attributes.getValue( "type" ) ) != null ) {
            this.type = PresentationType.fromString( attrValue );
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                case 1036:
                    return;
                case 1738:
                    // Each of these slots keeps the last child of its id. A handler of a different
                    // class than the cast expects throws ClassCastException.
                    this.connectionSite = (PropertySetElement)state;
                    return;
                case 2065:
                    this.shapeRef = (ShapePropertiesElement)state;
                    return;
                case 2170:
                    this.extension = (TextBodyElement)state;
                    return;
            }
        }
        super.attachChild(namespaceId, parseContext, state);
    }
}
