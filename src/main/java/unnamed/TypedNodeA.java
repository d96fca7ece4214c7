/*
 * Swallows token-109 children under ct 10 and hands every other child to XmlElement2.
 */
package unnamed;

public final class TypedNodeA
extends XmlElement2 {


// ========================================================
// Constructor: TypedNodeA
// ========================================================

public TypedNodeA(
final int            ct,
final ParseContext   parseContext) {
super( ct, parseContext );
}


// ========================================================
// Method: attachChild
// ========================================================

@Override
public final void attachChild(
final int            ct,
final ParseContext   parseContext,
final ElementHandler child) {
if( ct == 10 ) {
        switch( parseContext.getTokenId() ) {
            // Returning here is the only change from the superclass. A token-109 child is neither
            // stored nor passed to super.attachChild.
            case 109 :
return;

}
}


super.attachChild( ct, parseContext, child );
};

}
