/*
 * Only forwards each attached child to the base handler; it reads no attributes and keeps no
 * fields.
 */
package unnamed;

final public class PassThroughGradient extends XmlElement2 {
    public PassThroughGradient(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        super.attachChild(depth, ctx, h);
    }
}
