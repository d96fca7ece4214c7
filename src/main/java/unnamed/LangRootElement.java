/*
 * Handles an element carrying xml:lang. createChild builds a plain XmlElement2 for its child with
 * id 2352 in namespace 21, and attachChild reads that child's text once the child is complete.
 * Every other child is created and attached by the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LangRootElement extends XmlElement2 {
    public LangRootElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        final String attrValue;
        // The lookup uses the XML namespace URI with local name lang, so it matches xml:lang and
        // not an unprefixed lang attribute.
        if ( ( attrValue = attributes.getValue( "http://www.w3.org/XML/1998/namespace", "lang" ) ) != null ) {
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        if ( namespaceId == 21 ) {
            switch ( parseContext.elementId() ) {
                case 2352: {
                    ((XmlElement2)state).getString();
                    return;
                }
            }
        }
        super.attachChild(namespaceId, parseContext, state);
    }

    /**
     * The handler built here comes back to attachChild as state for id 2352, where it is cast back
     * to XmlElement2, so both switches must keep the same id.
     */
    @Override
    public final ElementHandler createChild(int namespaceId, final ParseContext parseContext) {
        if ( namespaceId == 21 ) {
            switch ( parseContext.elementId() ) {
                case 2352:
                    return new XmlElement2(namespaceId, parseContext);
            }
        }
        return super.createChild(namespaceId, parseContext);
    }
}
