/*
 * Adds nothing to XmlElement2. Construction and child attachment are forwarded as they arrive.
 */
package unnamed;

public final class PassThroughHandlerB
extends XmlElement2 {


// ========================================================
// Constructor: PassThroughHandlerB
// ========================================================

public PassThroughHandlerB(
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

// No ct or token id is intercepted. Each child is handed straight to the superclass.
super.attachChild( ct, parseContext, child );
};

}
