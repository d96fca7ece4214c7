/*
 * Adds two id-specific rules for namespace 35 on top of list collection: element ids 861 and 1294
 * get a RevisionInfoParser from createChild, and those two plus 2280 are dropped when attached.
 */
package unnamed;

/**
 * Wrapper parser that extends ChildListParser.
 * Does not attach children with element ids 861, 1294 and 2280, and creates
 * RevisionInfoParser handlers for element ids 861 and 1294.
 */
public final class TableRowPropertiesElement extends ChildListParser {
    public TableRowPropertiesElement(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext context, ElementHandler child) {
        if (namespaceId == 35) {
            switch (context.getElementId()) {
                case 861:
                case 1294:
                case 2280:
                    // Returning here also skips ChildListParser.attachChild, so these handlers are
                    // neither stored in children nor passed to XmlElement2; 2280 still gets its
                    // handler from the inherited createChild.
                    return;
                default:
            }
        }

        super.attachChild(namespaceId, context, child);
    }

    @Override
    public final ElementHandler createChild(int namespaceId, ParseContext context) {
        if (namespaceId == 35) {
            switch (context.getElementId()) {
                case 861:
                    return new RevisionInfoParser(namespaceId, context);
                case 1294:
                    return new RevisionInfoParser(namespaceId, context);
                default:
            }
        }

        return super.createChild(namespaceId, context);
    }
}
