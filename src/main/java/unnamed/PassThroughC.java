/*
 * Adds nothing to XmlElement2: each child is forwarded untouched to the base class attachChild.
 */
package unnamed;

public final class PassThroughC extends XmlElement2 {
    public PassThroughC(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        super.attachChild(i, parseContext, elementHandler);
    }
}
