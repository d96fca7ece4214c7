package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SchemaRefsElement
extends XmlElement2 {

    private List /*SchemaRefElement*/ uris;

// ========================================================
// Constructor: SchemaRefsElement
// ========================================================

public SchemaRefsElement(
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
// Only ct 13 is handled. Token 1932 children must be SchemaRefElement and are kept in arrival order,
// with the list null until the first one.
if( ct == 13 ) {
        switch( parseContext.getTokenId() ) {
            case 1932 : {
final SchemaRefElement schemaRefChild = ( SchemaRefElement )child;
if( uris == null ) {
        uris = new ArrayList();
    }
uris.add( schemaRefChild );
return;
}

}
}


super.attachChild( ct, parseContext, child );
};

}
