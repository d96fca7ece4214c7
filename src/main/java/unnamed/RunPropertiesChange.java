/*
 * Handles a run-properties change record on top of RevisionInfoParser. Id 1799 in namespace 35 is
 * created as a FormerRunProperties; every other id, and every other namespace, falls through to
 * the base class for both creating and attaching.
 */
package unnamed;

public final class RunPropertiesChange extends RevisionInfoParser {
    public RunPropertiesChange(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    /**
     * Id 1799 in namespace 35 is dropped here without reaching RevisionInfoParser.attachChild,
     * even though createChild builds a FormerRunProperties for it.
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

    /**
     * The id test here matches the one in attachChild, so a 1799 child built here never reaches
     * the base class attach.
     */
    @Override
    public final ElementHandler createChild(
            int childNamespace, ParseContext context) {
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 1799:
                    return new FormerRunProperties(childNamespace, context);
            }
        }

        return super.createChild(childNamespace, context);
    }
}
