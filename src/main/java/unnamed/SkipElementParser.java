package unnamed;

/**
 * Parser that extends SubElementListHandler and does not attach children with element id 2203.
 */
public final class SkipElementParser extends SubElementListHandler {
    public SkipElementParser(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext context, ElementHandler child) {
        // Only element id 2203 in namespace 35 is dropped; every other child, including 2203 from
        // another namespace, goes to the superclass.
        if (namespaceId == 35) {
            switch (context.getElementId()) {
                case 2203:
                    return;
                default:
            }
        }
        super.attachChild(namespaceId, context, child);
    }
}
