/*
 * Pairs createChild and attachChild for namespace-35 id 933: a WordStringElement is built to parse
 * that child and is then discarded. Every other child is created and attached by XmlElement2.
 */
package unnamed;

public final class WrapperElement extends XmlElement2 {
    public WrapperElement(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    /**
     * Id 933 in namespace 35 is accepted without storing and without reaching the superclass.
     * createChild builds a WordStringElement for it.
     */
    @Override
    public final void attachChild(int childNamespace,
                                  ParseContext context, ElementHandler child) {
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 933:
                    return;
            }
        }

        super.attachChild(childNamespace, context, child);
    }

    @Override
    public final ElementHandler createChild(
            int childNamespace, ParseContext context) {
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 933:
                    return new WordStringElement(childNamespace, context);
            }
        }

        // Covers every namespace other than 35 and every id besides 933.
        return super.createChild(childNamespace, context);
    }
}
