/*
 * Converts the attributes of one layout rule element into factor, type and value as the element
 * opens, then leaves nesting to the base handler. Attributes are handled in a fixed order (for,
 * fact, forName, max, ptType, type, val) before super.startElement. If any conversion throws, the
 * base handler is never reached for this element.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LayoutRuleElement extends XmlElement2 {
    /**
     * Each of these fields stays null when its attribute is absent, so null means "not given"
     * rather than zero.
     */
    public Double factor;
    public ScalingType type;
    public Double value;

    public LayoutRuleElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        if ( ( attrValue = attributes.getValue( "for" ) ) != null ) {
            NodeTarget.fromString( attrValue );
        }
        if ( ( attrValue = attributes.getValue( "fact" ) ) != null ) {
            this.factor = parseDouble( attrValue );
        }
        if ( ( attrValue = attributes.getValue( "forName" ) ) != null ) {
        }
        if ( ( attrValue = attributes.getValue( "max" ) ) != null ) {
            parseDouble( attrValue );
        }
        if ( ( attrValue = attributes.getValue( "ptType" ) ) != null ) {
            NodeTestKind.fromString( attrValue );
        }
        if ( ( attrValue = attributes.getValue( "type" ) ) != null ) {
            this.type = ScalingType.fromString( attrValue );
        }
        if ( ( attrValue = attributes.getValue( "val" ) ) != null ) {
            this.value = parseDouble( attrValue );
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                // A child with id 1036 in namespace 4 is consumed here and does not reach
                // super.attachChild.
                case 1036:
                    return;
            }
        }
        super.attachChild(namespaceId, parseContext, state);
    }
}
