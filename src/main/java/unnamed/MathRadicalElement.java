/*
 * Drops three child kinds. With the integer argument 16, tags 859, 975 and 1806 return from
 * attachChild before XmlElement2 sees them. Every other integer or tag is passed to
 * super.attachChild.
 */
package unnamed;

/**
 * Accepts and discards the listed children.
 */
public final class MathRadicalElement extends XmlElement2 {

    public MathRadicalElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {
                    case 859:

                    case 975:

                    case 1806: {
                        return;
                    }
                }
            }
        }
        super.attachChild(depth, context, child);
    }

}
