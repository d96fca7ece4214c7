/*
 * Drops four child kinds. With integer 16, tags 975, 1909, 2138 and 2148 return from attachChild
 * before XmlElement2 sees the child. All other pairs reach super.attachChild.
 */
package unnamed;

public final class MathSubSupElement extends XmlElement2 {

    public MathSubSupElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {
                    case 975:
                    case 1909:
                    case 2138:
                    case 2148:
                        return;
                }
            }
        }
        super.attachChild(depth, context, child);
    }

}
