/*
 * Drops two child kinds. When the integer argument is 16 and the tag is 975 or 1691, attachChild
 * returns before XmlElement2 sees the child. Any other integer or tag goes to super.attachChild
 * unchanged.
 */
package unnamed;

/**
 * Accepts and discards the listed children.
 */
public final class IgnoredMathElement extends XmlElement2 {

    public IgnoredMathElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {
                    case 975:

                    case 1691: {
                        return;
                    }
                }
            }
        }
        super.attachChild(depth, context, child);
    }

}
