package unnamed;

/**
 * The root of a workbook part (workbook, CT_Workbook): its defined names and its sheet list. Each
 * stays null when the element is absent; the other children are dropped.
 */
public final class WorkbookRoot extends XmlElement2 {
    public WorkbookDefinedNamesElement definedNames;
    public ItemList sheets;

    public WorkbookRoot(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 858:
                    this.definedNames = (WorkbookDefinedNamesElement) child;
                    return;
                case 1986:
                    this.sheets = (ItemList) child;
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }

    @Override
    public final ElementHandler createChild(final int namespace, final ParseContext context) {
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 858:
                    // The defined names are read as WorkbookDefinedNameElement children.
                    return new WorkbookDefinedNamesElement(namespace, context);
            }
        }
        return super.createChild(namespace, context);
    }
}
