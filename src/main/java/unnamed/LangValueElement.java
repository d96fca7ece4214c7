package unnamed;

import org.xml.sax.Attributes;

/**
 * Leaf read for lang and val. DiagramStyleDefinitionElement and StyleDefinitionHeader create it for id 868, and
 * all of its children go to super.attachChild.
 */
public final class LangValueElement extends XmlElement2 {
    public LangValueElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        if ( ( attrValue = attributes.getValue( "lang" ) ) != null ) {
        }
        if ( ( attrValue = attributes.getValue( "val" ) ) != null ) {
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        super.attachChild(namespaceId, parseContext, state);
    }
}
