/*
 * Handles one element whose known children in namespace 35 are all absorbed here: attachChild
 * returns early for ten ids, and createChild builds two of them itself. Other namespaces and ids
 * fall through to the base class in both methods.
 */
package unnamed;

public final class FrameElement extends XmlElement2 {
    public FrameElement(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            // Each of these returns skips super.attachChild, so the base class never gets ids
            // 1394, 1417, 1459, 1463, 1529, 1554, 1938, 2059, 2168 or 2258.
            case 1394:
                return;
            case 1417:
                return;
            case 1459:
                return;
            case 1463:
                return;
            case 1529:
                return;
            case 1554:
                return;
            case 1938:
                return;
            case 2059:
                return;
            case 2168:
                return;
            case 2258:
                return;
            }
        }

        super.attachChild(namespaceId, childContext, child);
    }

    @Override
    public final ElementHandler createChild(int namespaceId, ParseContext childContext) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            // Ids 1529 and 2168 are both built as WordStringElement. Everything else comes from the
            // base class.
            case 1529:
                return new WordStringElement(namespaceId, childContext);
            case 2168:
                return new WordStringElement(namespaceId, childContext);
            }
        }

        return super.createChild(namespaceId, childContext);
    }
}
