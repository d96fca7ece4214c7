/*
 * Reads the namespace-qualified itemID attribute when the element starts, then defers to
 * XmlElement2. Under ct 13 it swallows token-1933 children and passes every other child to the
 * superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ItemIdHandler
extends XmlElement2 {


// ========================================================
// Constructor: ItemIdHandler
// ========================================================

public ItemIdHandler(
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
    // Attribute value is read but not kept
    attributes.getValue(
        "http://schemas.openxmlformats.org/officeDocument/2006/customXml", "itemID");

// The two-argument getValue matches on namespace URI and local name. An itemID attribute with no
// namespace, or in another namespace, is therefore not the one read.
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
if( ct == 13 ) {
        switch( parseContext.getTokenId() ) {
            case 1933 :
return;

}
}


super.attachChild( ct, parseContext, child );
};

}
