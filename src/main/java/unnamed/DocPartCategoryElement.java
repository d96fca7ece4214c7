/*
 * Handles one element whose id 1162 and 1529 children in namespace 35 are ended here without
 * reaching the base class; any other child, or any other namespace, is attached by the base class.
 */
package unnamed;

public final class DocPartCategoryElement extends XmlElement2 {
    public DocPartCategoryElement(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            // Returning skips super.attachChild, so the base class keeps no record of these two
            // children.
            case 1162:
                return;
            case 1529:
                return;
            }
        }

        super.attachChild(namespaceId, childContext, child);
    }

    @Override
    public final ElementHandler createChild(int namespaceId, ParseContext childContext) {
        // Id 1529 is built as a WordStringElement. Every other child comes from the base class.
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            case 1529:
                return new WordStringElement(namespaceId, childContext);
            }
        }

        return super.createChild(namespaceId, childContext);
    }
}
