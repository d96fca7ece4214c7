/*
 * createChild and attachChild both key on ct 10 and the token id. createChild decides that a
 * token-8 child gets a NameOrCorporateElement handler. attachChild stores child handlers of
 * sixteen token ids, token 8 among them, in one list. Any other token id, or any other ct, is
 * passed to XmlElement2 by both methods, which then decides what to build or attach.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Under ct 10, keeps children of the listed token ids in arrival order and creates a NameOrCorporateElement
 * for token 8. Everything else is left to XmlElement2.
 */
public final class GroupHandler
extends XmlElement2 {

    /**
     * Null until the first stored child. It holds the handlers themselves, not values extracted
     * from them.
     */
    private List /*XmlElement2*/ children;

// ========================================================
// Constructor: GroupHandler
// ========================================================

public GroupHandler(
final int            ct,
final ParseContext   parseContext) {
super( ct, parseContext );
}


// -------------------------------------------
// Method: addChild
// -------------------------------------------
private void addChild( final XmlElement2 child ) {
// Because the list is created lazily, a group with no matching children keeps children null rather
// than empty.
if( children == null ) {
        children = new ArrayList();
    }
children.add( child );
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
            // All sixteen cases do the same thing. The cast throws ClassCastException if a child
            // is not an XmlElement2.
            case 7 :
addChild( ( XmlElement2 )child );
return;

case 8 :
addChild( ( XmlElement2 )child );
return;

case 13 :
addChild( ( XmlElement2 )child );
return;

case 32 :
addChild( ( XmlElement2 )child );
return;

case 33 :
addChild( ( XmlElement2 )child );
return;

case 34 :
addChild( ( XmlElement2 )child );
return;

case 37 :
addChild( ( XmlElement2 )child );
return;

case 48 :
addChild( ( XmlElement2 )child );
return;

case 57 :
addChild( ( XmlElement2 )child );
return;

case 79 :
addChild( ( XmlElement2 )child );
return;

case 80 :
addChild( ( XmlElement2 )child );
return;

case 81 :
addChild( ( XmlElement2 )child );
return;

case 120 :
addChild( ( XmlElement2 )child );
return;

case 209 :
addChild( ( XmlElement2 )child );
return;

case 313 :
addChild( ( XmlElement2 )child );
return;

case 328 :
addChild( ( XmlElement2 )child );
return;

}
}


super.attachChild( ct, parseContext, child );
};



// ========================================================
// Method: createChild
// ========================================================

@Override
public final ElementHandler createChild( final int ct, final ParseContext parseContext ) {
// Only ct 10 with token 8 is overridden. Every other token, including the other fifteen that
// attachChild stores, gets whatever handler XmlElement2.createChild builds.
if( ct == 10 ) {
        switch( parseContext.getTokenId() ) {
            case 8 :
return new NameOrCorporateElement( ct, parseContext );

}
}




return super.createChild( ct, parseContext );
}

}
