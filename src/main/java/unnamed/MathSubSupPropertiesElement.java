/*
 * Handles an XML element whose depth-16 children tagged 385 or 764 are discarded and never stored;
 * every other child is attached through XmlElement2.
 */
package unnamed;

public final class MathSubSupPropertiesElement extends XmlElement2 {

    public MathSubSupPropertiesElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            // Only depth 16 reaches the tag check; a child at any other depth goes straight to
            // super.attachChild.
            case 16: {
                switch (context.getTag()) {
                    // Tags 385 and 764 at depth 16 are dropped. Every other child reaches
                    // super.attachChild.
                    case 385:

                    case 764: {
                        return;
                    }
                }
            }
        }
        super.attachChild(depth, context, child);
    }

}
