package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemContainerHandler
extends XmlElement2 {

    private List /*CharacteristicElement*/ items;

// ========================================================
// Constructor: ItemContainerHandler
// ========================================================

public ItemContainerHandler(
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
// This handler checks ct 11, not 10. Token 646 children must be CharacteristicElement and are kept in
// order, with the list null until the first one.
if( ct == 11 ) {
        switch( parseContext.getTokenId() ) {
            case 646 : {
final CharacteristicElement itemContainerRelationChild = ( CharacteristicElement )child;
if( items == null ) {
        items = new ArrayList();
    }
items.add( itemContainerRelationChild );
return;
}

}
}


super.attachChild( ct, parseContext, child );
};

}
