/*
 * Drops two child kinds. With integer 16, tags 764 and 860 end attachChild before XmlElement2 sees
 * the child. Any other integer or tag goes to super.attachChild.
 */
package unnamed;

public final class MathRadicalPropertiesElement extends XmlElement2 {

    public MathRadicalPropertiesElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {

                    case 764:

                    case 860: {
                        return;
                    }
                }
            }
        }
        super.attachChild(depth, context, child);
    }

}
