/*
 * Stores the name attribute on open. Among its namespace-4 children it keeps only the handler for
 * id 2125, as body. Ids 1036, 1929, 2061 and 2299 are consumed without being stored, and every
 * other child goes to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Named element that keeps one ShapeStyleElement body.
 */
public final class NamedBodyElement extends XmlElement2 {
    public ShapeStyleElement body;
    public String name;

    public NamedBodyElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        if ( ( attrValue = attributes.getValue( "name" ) ) != null ) {
            this.name = attrValue;
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                case 1036:
                    return;
                case 1929:
                    return;
                case 2125:
                    // A later id-2125 child overwrites an earlier one, so body holds the last. A
                    // handler that is not a ShapeStyleElement fails this cast.
                    this.body = (ShapeStyleElement)state;
                    return;
                case 2061:
                    return;
                case 2299:
                    return;
            }
        }
        super.attachChild(namespaceId, parseContext, state);
    }
}
