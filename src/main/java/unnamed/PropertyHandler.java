/*
 * Handles a property element. startElement reads fmtid, linkTarget, name and pid, checks only pid
 * as an integer, then calls XmlElement2.startElement. Under ct 19, attachChild consumes typed
 * value children by token id: it calls the matching XmlElement2 getter for most and returns at
 * once for seven ids. Children under other ct values or ids go to the superclass.
 * CustomPropertiesElement collects instances of this class for its token-1761 children.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PropertyHandler
extends XmlElement2 {


// ========================================================
// Constructor: PropertyHandler
// ========================================================

public PropertyHandler(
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
    attributes.getValue( "fmtid" );

    attributes.getValue( "linkTarget" );

    attributes.getValue( "name" );

    final String pid = attributes.getValue( "pid" );
    if( pid != null ) {
        // pid="12" parses to 12. pid="12a" or an empty string throws NumberFormatException, and
        // super.startElement is never reached.
        Integer.parseInt( pid );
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
// The case list matches ExtendedPropertyHandler.attachChild except that 2357 has no case here, so
// a 2357 child falls through to super.attachChild.
if( ct == 19 ) {
        switch( parseContext.getTokenId() ) {
            case 425 :
case 832 :
case 1002 :
case 1065 :
case 1575 :
case 2359 :
case 2373 :
// Returning without a getter call still keeps these seven ids away from the superclass.
return;

case 515 :
( ( XmlElement2 )child ).getHexBytes();
return;

case 534 :
( ( XmlElement2 )child ).getBoolean();
return;

case 559 :
( ( XmlElement2 )child ).getString();
return;

case 686 :
( ( XmlElement2 )child ).getString();
return;

case 809 :
( ( XmlElement2 )child ).getString();
return;

case 848 :
( ( XmlElement2 )child ).getBigDecimal();
return;

case 1028 :
( ( XmlElement2 )child ).getString();
return;

case 1268 :
( ( XmlElement2 )child ).getByte();
return;

case 1269 :
( ( XmlElement2 )child ).getShort();
return;

case 1270 :
( ( XmlElement2 )child ).getInteger();
return;

// The getter follows the value type. getLong serves 1271, 2314 and 2317, getBigInteger serves
// 2315, and getHexBytes serves 515, 1607, 1634, 1635, 2105 and 2113.
case 1271 :
( ( XmlElement2 )child ).getLong();
return;

case 1298 :
( ( XmlElement2 )child ).getInteger();
return;

case 1418 :
( ( XmlElement2 )child ).getString();
return;

case 1419 :
( ( XmlElement2 )child ).getString();
return;

case 1607 :
( ( XmlElement2 )child ).getHexBytes();
return;

case 1634 :
( ( XmlElement2 )child ).getHexBytes();
return;

case 1635 :
( ( XmlElement2 )child ).getHexBytes();
return;

case 1791 :
( ( XmlElement2 )child ).getFloatObject();
return;

case 1792 :
( ( XmlElement2 )child ).getDoubleObject();
return;

case 2105 :
( ( XmlElement2 )child ).getHexBytes();
return;

case 2113 :
( ( XmlElement2 )child ).getHexBytes();
return;

case 2312 :
( ( XmlElement2 )child ).getShort();
return;

case 2313 :
( ( XmlElement2 )child ).getInteger();
return;

case 2314 :
( ( XmlElement2 )child ).getLong();
return;

case 2315 :
( ( XmlElement2 )child ).getBigInteger();
return;

case 2317 :
( ( XmlElement2 )child ).getLong();
return;

}
}


super.attachChild( ct, parseContext, child );
};

}
