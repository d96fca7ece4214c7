/*
 * Adds one rule to revision info parsing: for element id 2279 in namespace 35, createChild
 * supplies a ChildListParser, and attachChild returns without storing or forwarding that handler.
 * Other ids follow the RevisionInfoParser path.
 */
package unnamed;

/**
 * Wrapper parser that extends RevisionInfoParser.
 * Does not attach children with element id 2279, and creates a ChildListParser for them.
 */
public final class TypedContainerParser extends RevisionInfoParser {
    public TypedContainerParser(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext context, ElementHandler child) {
        if (namespaceId == 35) {
            switch (context.getElementId()) {
                case 2279:
                    // The ChildListParser still collects that element's own children while it
                    // parses, but this parser keeps no reference to it after returning.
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
                case 2279:
                    return new ChildListParser(namespaceId, context);
                default:
            }
        }

        return super.createChild(namespaceId, context);
    }
}
