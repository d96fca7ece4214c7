package unnamed;

public final class RunPropertiesDefaultElement extends XmlElement2 {
    public RunPropertiesDefaultElement(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    public RunProperties sdtContainer;

    /**
     * Keeps only the 1799 child. The cast throws ClassCastException unless the child is an
     * RunProperties, and a second one replaces the first.
     */
    @Override
    public final void attachChild(int childNamespace,
                                  ParseContext context, ElementHandler child) {
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 1799:
                    sdtContainer = (RunProperties) child;
                    return;
            }
        }

        super.attachChild(childNamespace, context, child);
    }

}
