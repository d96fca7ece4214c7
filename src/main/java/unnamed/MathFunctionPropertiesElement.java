/*
 * Drops one child kind. With the integer argument 16 and tag 764, attachChild returns before
 * XmlElement2 sees the child. Any other integer or tag falls through to super.attachChild.
 */
package unnamed;

public final class MathFunctionPropertiesElement extends XmlElement2 {

    public MathFunctionPropertiesElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {

                    case 764: {
                        return;
                    }
                }
            }
        }
        super.attachChild(depth, context, child);
    }

}
