/*
 * Handles an XML element that keeps nothing itself: three depth-16 child tags are discarded, and
 * everything else is handed on to XmlElement2.
 */
package unnamed;

public final class MathSuperscriptElement extends XmlElement2 {

    public MathSuperscriptElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {
                    // Depth-16 children tagged 975, 1911 or 2148 are dropped. Others go to the
                    // base class.
                    case 975:
                    case 1911:
                    case 2148:
                        // Returning rather than breaking is what keeps these children away from
                        // super.attachChild.
                        return;
                }
            }
        }
        super.attachChild(depth, context, child);
    }

}
