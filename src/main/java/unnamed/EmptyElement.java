/*
 * Adds nothing to XmlElement2 and passes every child straight to the base class.
 */
package unnamed;

public final class EmptyElement extends XmlElement2 {
    public EmptyElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        super.attachChild(i, parseContext, handler);
    }
}
