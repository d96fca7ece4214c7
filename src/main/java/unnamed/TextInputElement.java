/*
 * Creates custom handlers under uri 35 for token 853 (WordStringElement) and token 2304
 * (ValAttributeHolder), yet attachChild drops both of them, along with tokens 1477 and 1139. Those
 * four children are handled by their own handlers but are never stored or passed to XmlElement2;
 * every other child is passed on.
 */
package unnamed;

// Element that creates but drops some known children
public final class TextInputElement extends XmlElement2 {

    public TextInputElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                // Shared empty branch: these four tokens are neither stored nor passed on.
                case 1477:
                case 1139:
                case 853:
                case 2304: {
                    break;
                }
                default: {
                    super.attachChild(uri, localName, child);
                    break;
                }
            }
            return;
        }
        super.attachChild(uri, localName, child);
    }

    @Override
    public final ElementHandler createChild(int uri, ParseContext localName) {
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                case 853: {
                    return new WordStringElement(uri, localName);
                }
                case 2304: {
                    return new ValAttributeHolder(uri, localName);
                }
                // Tokens 1477 and 1139 get whatever handler XmlElement2 creates.
                default: {
                    return super.createChild(uri, localName);
                }
            }
        }
        return super.createChild(uri, localName);
    }


}
