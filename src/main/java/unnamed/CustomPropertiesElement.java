/*
 * Gathers token-1761 children under ct 12 as PropertyHandler objects, in arrival order. All other
 * children pass to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CustomPropertiesElement
extends XmlElement2 {

    private List /*PropertyHandler*/ results;

// ========================================================
// Constructor: CustomPropertiesElement
// ========================================================

public CustomPropertiesElement(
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
if( ct == 12 ) {
        switch( parseContext.getTokenId() ) {
            case 1761 : {
// The cast throws ClassCastException if the handler made for token 1761 is not a PropertyHandler,
// and it does so before the list is touched.
final PropertyHandler resultChild = ( PropertyHandler )child;
// results stays null until the first matching child arrives.
if( results == null ) {
        results = new ArrayList();
    }
results.add( resultChild );
return;
}

}
}


super.attachChild( ct, parseContext, child );
};

}
