/*
 * Keeps two NumberValue children of uri 35 in fields and drops two other tokens, 1590 and 1294.
 * createChild builds a RevisionInfoParser for token 1294, so that child gets its own handler,
 * which attachChild then discards. Everything else falls back to XmlElement2 for both creation and
 * attachment.
 */
package unnamed;

// Container keeping two NumberValue children
public final class NumberingPropertiesElement extends XmlElement2 {

    /**
     * Each field holds the last matching child and is null when that child is absent. Token 1283
     * fills level; token 1580 fills numberingId.
     */
    public NumberValue level;
    public NumberValue numberingId;

    public NumberingPropertiesElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                case 1580: {
                    this.numberingId = (NumberValue)child;
                    break;
                }
                // Empty branch: 1590 and 1294 children are neither stored nor passed on.
                case 1590:
                case 1294: {
                    break;
                }
                case 1283: {
                    this.level = (NumberValue)child;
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
                case 1294: {
                    // Only token 1294 gets a custom handler here; tokens 1580 and 1283 rely on
                    // XmlElement2 producing a NumberValue, or the casts in attachChild throw
                    // ClassCastException.
                    return new RevisionInfoParser(uri, localName);
                }
                default: {
                    return super.createChild(uri, localName);
                }
            }
        }
        return super.createChild(uri, localName);
    }


}
