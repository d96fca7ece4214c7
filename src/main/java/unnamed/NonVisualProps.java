/*
 * Under i 24, absorbs children whose element id is 583, 587 or 1595 without base handling. Every
 * other child goes to XmlElement2.
 */
package unnamed;

public final class NonVisualProps extends XmlElement2 {
    public NonVisualProps(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        if (i == 24) {
            int elementId = parseContext.getElementId();
            if (elementId == 583 || elementId == 587 || elementId == 1595) {
                return;
            }
        }
        super.attachChild(i, parseContext, handler);
    }
}
