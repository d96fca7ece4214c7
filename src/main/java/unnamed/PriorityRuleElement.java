/*
 * Handles a priority rule element whose pri attribute is parsed with Long.parseLong as it opens,
 * before the base handler runs. All children go to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PriorityRuleElement extends XmlElement2 {
    public PriorityRuleElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        if ( ( attrValue = attributes.getValue( "pri" ) ) != null ) {
            // Long.parseLong throws NumberFormatException for text that is not a decimal long,
            // such as "1.5" or an empty value. That stops startElement before super.startElement.
            Long.parseLong(attrValue);
        }
        if ( ( attrValue = attributes.getValue( "type" ) ) != null ) {
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        super.attachChild(namespaceId, parseContext, state);
    }
}
