/*
 * Handles a run-properties revision record on top of RevisionInfoParser. Id 1799 in namespace 35
 * is created as an ElementListHandler; every other child is created and attached by the base
 * class.
 */
package unnamed;

public final class RunPropertiesRevisionElement extends RevisionInfoParser {
    public RunPropertiesRevisionElement(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    /**
     * createChild builds id 1799 as ElementListHandler, but it is dropped here and never reaches
     * RevisionInfoParser.attachChild. Other children go to the superclass.
     */
    @Override
    public final void attachChild(int childNamespace,
                                  ParseContext context, ElementHandler child) {
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 1799:
                    return;
            }
        }

        super.attachChild(childNamespace, context, child);
    }

    @Override
    public final ElementHandler createChild(
            int childNamespace, ParseContext context) {
        // Only namespace 35 is checked, so a 1799 id in any other namespace goes to
        // super.createChild like any other id.
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 1799:
                    return new ElementListHandler(childNamespace, context);
            }
        }

        return super.createChild(childNamespace, context);
    }
}
