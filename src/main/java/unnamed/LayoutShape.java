/*
 * Reads the attributes of one layout shape element as it opens, and keeps one child handler
 * holding adjust values. startElement converts hideGeom, rot, type and zOrderOff into fields, then
 * calls the base handler. attachChild later stores the handler for id 369 in namespace 4 as
 * shapeProperties.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LayoutShape extends XmlElement2 {
    public Integer zOrderOffset;
    public Double rotation;
    public AdjustValueListElement shapeProperties;
    public Boolean hideGeometry;
    public String type;

    public LayoutShape(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        // The blip attribute is looked up by the relationships namespace URI, so only a
        // namespace-qualified blip matches, not a bare one.
        if ( ( attrValue = attributes.getValue( "http://schemas.openxmlformats.org/officeDocument/2006/relationships", "blip" ) ) != null ) {
        }
        if ( ( attrValue = attributes.getValue( "blipPhldr" ) ) != null ) {
            NodeFactory.toBooleanObject( attrValue );
        }
        if ( ( attrValue = attributes.getValue( "hideGeom" ) ) != null ) {
            this.hideGeometry = NodeFactory.toBooleanObject( attrValue );
        }
        if ( ( attrValue = attributes.getValue( "lkTxEntry" ) ) != null ) {
            NodeFactory.toBooleanObject( attrValue );
        }
        if ( ( attrValue = attributes.getValue( "rot" ) ) != null ) {
            this.rotation = parseDouble( attrValue );
        }
        if ( ( attrValue = attributes.getValue( "type" ) ) != null ) {
            // type is kept as the raw string, unlike the boolean and numeric attributes, so no
            // value check happens here.
            this.type = attrValue;
        }
        if ( ( attrValue = attributes.getValue( "zOrderOff" ) ) != null ) {
            this.zOrderOffset = parseInteger( attrValue );
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                case 369:
                    // If several id-369 children appear, the last one attached wins. A handler of
                    // another type makes this cast throw ClassCastException.
                    this.shapeProperties = (AdjustValueListElement)state;
                    return;
                // Id 1036 children are consumed without reaching super.attachChild.
                case 1036:
                    return;
            }
        }
        super.attachChild(namespaceId, parseContext, state);
    }
}
