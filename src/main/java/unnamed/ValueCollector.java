/*
 * Collects the contents of its children under ct 10 into one ordered list. For most listed token
 * ids it stores the child's string from getString; for tokens 8 and 239 it stores the child
 * handler itself. Children with other token ids, or under another ct, go to
 * XmlElement2.attachChild. SourceListHandler keeps instances of this class for its token-238
 * children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ValueCollector
extends XmlElement2 {


/**
 * Null until the first matched child. After that it mixes String values and handler objects in
 * arrival order, so readers must check each element's type.
 */
private List /*Object*/ values;

// ========================================================
// Constructor: ValueCollector
// ========================================================

public ValueCollector(
final int            ct,
final ParseContext   parseContext) {
super( ct, parseContext );
}


// -------------------------------------------
// Method: addValue
// -------------------------------------------
private void addValue( final Object value ) {
// Because the list is created lazily, a collector with no matched children keeps values null, and
// a reader sees null rather than an empty list.
if( values == null ) {
        values = new ArrayList();
    }
values.add( value );
}


// ========================================================
// Method: attachChild
// ========================================================

@Override
public final void attachChild(
final int            ct,
final ParseContext   parseContext,
final ElementHandler child) {
// Only ct 10 is matched. An unlisted token id, such as 1 or 2, falls out of the switch and reaches
// the superclass.
if( ct == 10 ) {
        switch( parseContext.getTokenId() ) {
            case 0 :
// getString casts the child to XmlElement2. A child handler of another type throws
// ClassCastException before anything is added.
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 3 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

// Token 8 stores the child handler object rather than its text, so that list entry is an
// ElementHandler whose contents stay inside it.
case 8 :
addValue( child );
 return;

case 14 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 15 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 16 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 20 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 21 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 25 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 30 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 35 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 38 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 39 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 42 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 43 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 46 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 51 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 56 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 68 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 77 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 78 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 82 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 83 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 85 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 101 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 104 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 105 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 113 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 117 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 119 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 121 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 210 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 212 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 213 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 215 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 216 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 221 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 234 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

// Like token 8, token 239 keeps the handler itself. No cast happens, so any ElementHandler type is
// accepted.
case 239 :
addValue( child );
 return;

case 241 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 242 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 243 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 304 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 308 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 309 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 310 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 314 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 317 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 323 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 325 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 329 :
addValue( ( ( XmlElement2 )child ).getString() );
 return;

case 330 :
// Token 330 is the highest id stored. A new id must get its own case, because the default is
// delegation, not storage.
addValue( ( ( XmlElement2 )child ).getString() );
 return;

}
}


// Children that reach this line are not recorded in values, whatever the superclass does with
// them.
super.attachChild( ct, parseContext, child );
};

}
