/*
 * Drops two namespace 0 children and leaves every other child to XmlElement2. There is no
 * createChild override, so every handler comes from the base class.
 */
package unnamed;

public final class DiagramTextPropertiesElement extends XmlElement2 {
    public DiagramTextPropertiesElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        // Ids 1084 and 2061 in namespace 0 are consumed here. Any other child goes to
        // super.attachChild.
        if ( namespaceId == 0 ) {
            switch ( parseContext.elementId() ) {
                // Neither handler is stored, so nothing parsed under these ids stays on this
                // object.
                case 1084:
                    return;
                case 2061:
                    return;
            }
        }
        super.attachChild(namespaceId, parseContext, state);
    }
}
