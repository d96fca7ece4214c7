/*
 * Swallows children with four specific tokens under uri 35, so they never reach XmlElement2; every
 * other child is passed on unchanged.
 */
package unnamed;

// Element that silently drops some known children
public final class IgnoredTagElement extends XmlElement2 {

    public IgnoredTagElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                // The grouped case labels share one empty branch: tokens 659, 853, 2014 and 2015
                // are accepted and discarded.
                case 659:
                case 853:
                case 2014:
                case 2015: {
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
}
