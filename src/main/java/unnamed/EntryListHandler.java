package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EntryListHandler
extends XmlElement2 {

    /**
     * Stays null until the first token 122 child, so an element without entries leaves it null
     * rather than empty.
     */
    private List /*PersonNameHandler*/ entries;

// ========================================================
// Constructor: EntryListHandler
// ========================================================

public EntryListHandler(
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
// Token 122 children must be PersonNameHandler, or the cast throws. Other tokens or ct values go
// to the superclass.
if( ct == 10 ) {
        switch( parseContext.getTokenId() ) {
            case 122 : {
final PersonNameHandler stringListHandlerChild = ( PersonNameHandler )child;
if( entries == null ) {
        entries = new ArrayList();
    }
entries.add( stringListHandlerChild );
return;
}

}
}


super.attachChild( ct, parseContext, child );
};

}
