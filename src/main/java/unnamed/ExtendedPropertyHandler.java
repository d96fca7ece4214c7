/*
 * Consumes the typed value children of a property element under ct 19 without storing them. Some
 * token ids return at once. The rest call the XmlElement2 getter that fits the value, such as
 * getHexBytes, getLong or getBigInteger. Only children with other token ids or ct values reach the
 * superclass.
 */
package unnamed;

public final class ExtendedPropertyHandler
extends XmlElement2 {


// ========================================================
// Constructor: ExtendedPropertyHandler
// ========================================================

public ExtendedPropertyHandler(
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
// The case list matches PropertyHandler.attachChild except for 2357, which here returns without a
// getter call; ArrayHandler stores a 2357 child itself.
if( ct == 19 ) {
        switch( parseContext.getTokenId() ) {
            case 425 :
case 832 :
case 1002 :
case 1065 :
case 1575 :
case 2357 :
case 2359 :
case 2373 :
// These eight ids leave the child untouched. Returning keeps them away from super.attachChild.
return;

// Each getter call below casts child to XmlElement2, so a child handler of another type throws
// ClassCastException.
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
