/*
 * Reads the SelectedStyle, StyleName and URI attributes on start. Under ct 10 it then collects
 * token-238 children as ValueCollector handlers in arrival order. Everything else goes to
 * XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class SourceListHandler
extends XmlElement2 {

    /**
     * Null until the first token-238 child arrives. It holds ValueCollector handlers, each with
     * its own list of collected values.
     */
    private List /*ValueCollector*/ styles;

// ========================================================
// Constructor: SourceListHandler
// ========================================================

public SourceListHandler(
final int            ct,
final ParseContext   parseContext) {
super( ct, parseContext );
}


// ========================================================
// Method: startElement
// ========================================================

@Override
public final void startElement(
final String         taguri,
final String         tagname,
final String         qname,
final Attributes     attributes) {
    // Attribute values are read but not kept
    attributes.getValue( "SelectedStyle" );

    attributes.getValue( "StyleName" );

    attributes.getValue( "URI" );

// None of the three attributes is checked, so any value, or none at all, reaches
// super.startElement.
super.startElement( taguri, tagname, qname, attributes );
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
            case 238 : {
// The cast throws ClassCastException if the token-238 handler is not a ValueCollector, before the
// list is touched.
final ValueCollector relationChild = ( ValueCollector )child;
if( styles == null ) {
        styles = new ArrayList();
    }
styles.add( relationChild );
return;
}

}
}


super.attachChild( ct, parseContext, child );
};

}
