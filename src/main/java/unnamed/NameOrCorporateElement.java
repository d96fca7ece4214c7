/*
 * Under ct 10, reads a token-36 child as a string and swallows token-109 children. All other
 * children go to XmlElement2.
 */
package unnamed;

public final class NameOrCorporateElement
extends XmlElement2 {


// ========================================================
// Constructor: NameOrCorporateElement
// ========================================================

public NameOrCorporateElement(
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
            // The getString call casts the child, so a token-36 handler that is not an XmlElement2
            // throws ClassCastException.
            case 36 :
( ( XmlElement2 )child ).getString();
 return;

case 109 :
return;

}
}


super.attachChild( ct, parseContext, child );
};

}
