/*
 * Sorts string children under ct 10 into three lists by token id, each read through the child's
 * getString. Token 59 goes into values, 87 into labels and 102 into tags. Other children go to
 * XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PersonNameHandler
extends XmlElement2 {


/**
 * Each of the three lists stays null until its first child arrives, so one can be null while
 * another holds entries.
 */
private List /*String*/ values;
private List /*String*/ labels;
private List /*String*/ tags;

// ========================================================
// Constructor: PersonNameHandler
// ========================================================

public PersonNameHandler(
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
if( ct == 10 ) {
        switch( parseContext.getTokenId() ) {
            case 59 : {
// The string is read before the null check, so a ClassCastException from the cast leaves the list
// unallocated.
final String valueChild = ( ( XmlElement2 )child ).getString();
if( values == null ) {
        values = new ArrayList();
    }
values.add( valueChild );
return;
}

case 87 : {
final String labelChild = ( ( XmlElement2 )child ).getString();
if( labels == null ) {
        labels = new ArrayList();
    }
labels.add( labelChild );
return;
}

case 102 : {
final String tagChild = ( ( XmlElement2 )child ).getString();
if( tags == null ) {
        tags = new ArrayList();
    }
tags.add( tagChild );
return;
}

}
}


super.attachChild( ct, parseContext, child );
};

}
