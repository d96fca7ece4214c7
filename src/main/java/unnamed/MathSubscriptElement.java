/*
 * Stores the three children of one element in public fields. With integer 16, tag 975 sets base,
 * 2138 sets subscript and 1907 sets properties, each returning before XmlElement2. Every other
 * pair reaches super.attachChild, so unlisted children are never kept here.
 */
package unnamed;

/**
 * Maps an element holding base, subscript and properties children.
 */
public final class MathSubscriptElement extends XmlElement2 {

    public MathArgument base;
    public MathArgument subscript;
    public MathSubscriptPropertiesElement properties;

    public MathSubscriptElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {

                    case 1907: {
                        // The properties child is typed MathSubscriptPropertiesElement, so a tag-1907 child of
                        // another type throws ClassCastException.
                        properties = (MathSubscriptPropertiesElement) child;
                        return;
                    }
                    case 975: {
                        // Base and subscript must be MathArgument handlers or the cast throws. A
                        // repeated tag overwrites the earlier child, and a missing child leaves
                        // its field null.
                        base = (MathArgument) child;
                        return;
                    }
                    case 2138: {
                        subscript = (MathArgument) child;
                        return;
                    }
                }
            }
        }
        super.attachChild(depth, context, child);
    }

}
