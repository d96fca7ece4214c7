/*
 * Handles an element by reading its name, relation, val and vocabulary attributes on start,
 * validating only relation. All children are delegated to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CharacteristicElement
extends XmlElement2 {


// ========================================================
// Constructor: CharacteristicElement
// ========================================================

public CharacteristicElement(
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
    // Attribute values are read and checked but not kept
    attributes.getValue( "name" );

    final String relation = attributes.getValue( "relation" );
    if( relation != null ) {
        // Comparison.fromCode throws IllegalArgumentException for any relation other than ge, le,
        // gt, lt or eq, so such input stops the element before super.startElement.
        Comparison.fromCode( relation );
    }

    attributes.getValue( "val" );

    attributes.getValue( "vocabulary" );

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

// No ct or token id is handled here, so every child goes to the superclass.
super.attachChild( ct, parseContext, child );
};

}
