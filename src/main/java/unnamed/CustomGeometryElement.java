/*
 * Sorts the children of one element into six typed fields, keyed by token id, for calls whose
 * first argument is 0. Tokens 451 and 1167 both produce a FormulaListElement but land in separate
 * fields, so the token, not the type, decides the slot. Unmatched children go to XmlElement2.
 */
package unnamed;

public final class CustomGeometryElement extends XmlElement2 {
    public ElementListElement fillRef;
    public FormulaListElement lineRef;
    public ShapeConnectionSiteListElement angleList;
    public FormulaListElement effectRef;
    public PathSegmentListElement sceneRef;
    public TextRectangleElement styleRef;

    public CustomGeometryElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 372:
                    // Each field holds the latest child of its token: a repeated token replaces
                    // the earlier handler, and a handler of the wrong class fails the cast with
                    // ClassCastException.
                    this.fillRef = (ElementListElement) elementHandler;
                    return;
                case 451:
                    this.lineRef = (FormulaListElement) elementHandler;
                    return;
                case 806:
                    this.angleList = (ShapeConnectionSiteListElement) elementHandler;
                    return;
                case 1167:
                    this.effectRef = (FormulaListElement) elementHandler;
                    return;
                case 1672:
                    this.sceneRef = (PathSegmentListElement) elementHandler;
                    return;
                case 1824:
                    this.styleRef = (TextRectangleElement) elementHandler;
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
