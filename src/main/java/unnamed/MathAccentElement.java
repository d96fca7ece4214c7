/*
 * Drops two child kinds. With the integer argument 16, tags 337 and 975 return from attachChild
 * before XmlElement2 sees the child. Any other integer or tag goes to super.attachChild unchanged.
 */
package unnamed;

/**
 * Accepts and discards the listed children.
 */
public final class MathAccentElement extends XmlElement2 {

    public MathAccentElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {

                    case 337:

                    case 975: {
                        return;
                    }
                }
            }
        }
        super.attachChild(depth, context, child);
    }

}
