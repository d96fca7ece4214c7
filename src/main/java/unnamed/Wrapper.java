/*
 * Keeps the child of token 1175 that arrives with first argument 0 as a GraphicDataElement, whose
 * uri and full child list become reachable through extension; other children go to XmlElement2.
 */
package unnamed;

public final class Wrapper extends XmlElement2 {
    public GraphicDataElement extension;

    public Wrapper(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 1175:
                    this.extension = (GraphicDataElement) elementHandler;
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
