/*
 * Adds nothing of its own: attachChild forwards every call unchanged to XmlElement2.
 */
package unnamed;

public final class PassThroughHandler extends XmlElement2 {

    public PassThroughHandler(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        super.attachChild(depth, context, property);
    }
}
