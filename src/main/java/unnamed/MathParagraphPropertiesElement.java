/*
 * Stores one child. With the integer argument 16 and tag 1324, attachChild keeps the child in
 * justification instead of passing it to XmlElement2. Other pairs reach the base class.
 */
package unnamed;

/**
 * Maps an element containing a single MathJustificationElement child.
 */
public final class MathParagraphPropertiesElement extends XmlElement2 {

    public MathJustificationElement justification;

    public MathParagraphPropertiesElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {

                    case 1324: {
                        // A child of another type under this tag throws ClassCastException, and a
                        // later one replaces an earlier one.
                        justification = (MathJustificationElement) child;
                        return;
                    }
                }
            }
        }
        super.attachChild(depth, context, child);
    }

}
