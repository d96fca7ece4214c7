/*
 * Filters the children attached to this element: four depth-16 tags are dropped, and everything
 * else, including those same tags at other depths, goes to the base class.
 */
package unnamed;

public final class MathPreSubSupElement extends XmlElement2 {

    public MathPreSubSupElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {
                    // Depth-16 children tagged 975, 1905, 2138 or 2148 are dropped. Any other tag
                    // reaches super.attachChild.
                    case 975:
                    case 1905:
                    case 2138:
                    case 2148:
                        return;
                }
            }
        }
        // Unmatched depth-16 tags also reach this line, since the inner switch falls out of the
        // outer case.
        super.attachChild(depth, context, child);
    }

}
