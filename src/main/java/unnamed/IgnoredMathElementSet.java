/*
 * Drops six child kinds. With the integer argument 16, tags 764, 1987, 2283, 2432, 2433 and 2434
 * return from attachChild before XmlElement2 sees them. Every other integer, and every unlisted
 * tag, reaches super.attachChild.
 */
package unnamed;

/**
 * Accepts and discards the listed children.
 */
public final class IgnoredMathElementSet extends XmlElement2 {

    public IgnoredMathElementSet(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {
                    case 764:

                    case 1987:

                    case 2283:

                    case 2432:

                    case 2433:

                    case 2434: {
                        return;
                    }
                }
            }
        }
        super.attachChild(depth, context, child);
    }

}
