/*
 * Collects the typed contents of an array element's children into one list. startElement reads
 * baseType, lBounds and uBounds. It passes baseType through ArrayBaseType.fromLabel and the bounds
 * through Integer.parseInt, then hands off to XmlElement2. Under ct 19, attachChild converts each
 * recognized child by token id with an XmlElement2 getter, or keeps the child handler itself, and
 * appends the result through addItem. Children under other ct values or token ids go to the
 * superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ArrayHandler
extends XmlElement2 {


/**
 * Null until the first child is added. After that it holds, in arrival order, the values the
 * getters return or the child handlers themselves.
 */
private List /*Object*/ items;

// ========================================================
// Constructor: ArrayHandler
// ========================================================

public ArrayHandler(
final int            ct,
final ParseContext   parseContext) {
super( ct, parseContext );
}


// -------------------------------------------
// Method: addItem
// -------------------------------------------
private void addItem( final Object item ) {
// Because the list is created lazily, an array element with no matched children leaves items null
// rather than empty.
if( items == null ) {
        items = new ArrayList();
    }
items.add( item );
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
    final String baseType = attributes.getValue( "baseType" );
    if( baseType != null ) {
        ArrayBaseType.fromLabel( baseType );
    }

    final String lBounds = attributes.getValue( "lBounds" );
    if( lBounds != null ) {
        // A non-numeric lBounds such as "1a" throws NumberFormatException here, before
        // super.startElement runs.
        Integer.parseInt( lBounds );
    }

    final String uBounds = attributes.getValue( "uBounds" );
    if( uBounds != null ) {
        Integer.parseInt( uBounds );
    }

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
// Only ct 19 is matched. Token ids with no case fall out of the switch and reach
// super.attachChild.
if( ct == 19 ) {
        switch( parseContext.getTokenId() ) {
            case 534 :
addItem( ( ( XmlElement2 )child ).getBoolean() );
 return;

case 559 :
addItem( ( ( XmlElement2 )child ).getString() );
 return;

case 809 :
addItem( ( ( XmlElement2 )child ).getString() );
 return;

case 832 :
// Cases 832 and 2357 store the child handler object itself instead of a converted value, so the
// list mixes values and handlers.
addItem( child );
 return;

case 848 :
addItem( ( ( XmlElement2 )child ).getBigDecimal() );
 return;

case 1028 :
addItem( ( ( XmlElement2 )child ).getString() );
 return;

case 1268 :
addItem( ( ( XmlElement2 )child ).getByte() );
 return;

case 1269 :
addItem( ( ( XmlElement2 )child ).getShort() );
 return;

case 1270 :
addItem( ( ( XmlElement2 )child ).getInteger() );
 return;

case 1298 :
addItem( ( ( XmlElement2 )child ).getInteger() );
 return;

case 1791 :
addItem( ( ( XmlElement2 )child ).getFloatObject() );
 return;

case 1792 :
addItem( ( ( XmlElement2 )child ).getDoubleObject() );
 return;

case 2312 :
addItem( ( ( XmlElement2 )child ).getShort() );
 return;

case 2313 :
addItem( ( ( XmlElement2 )child ).getInteger() );
 return;

case 2314 :
addItem( ( ( XmlElement2 )child ).getLong() );
 return;

case 2317 :
addItem( ( ( XmlElement2 )child ).getLong() );
 return;

case 2357 :
addItem( child );
 return;

}
}


super.attachChild( ct, parseContext, child );
};

}
