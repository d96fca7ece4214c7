/*
 * Drops child handlers for a fixed set of name ids under element id 35, so they are never
 * attached; every other child goes to XmlElement2's attachChild.
 */
package unnamed;

/**
 * Element handler that drops a fixed set of child elements.
 */
public final class IgnoredChildrenElement extends XmlElement2 {

    public IgnoredChildrenElement(int elementId, ParseContext context1) {
        super(elementId, context1);
    }

    @Override
    public final void attachChild(int elementId, ParseContext context1, ElementHandler child) {
        switch (elementId) {
            case 35:
                switch (context1.getNameId()) {
                    case 0x017e:
                    case 0x0381:
                    case 0x0390:
                    case 0x0391:
                    case 0x0392:
                    case 0x039d:
                    case 0x03ec:
                    case 0x0480:
                    case 0x065d:
                    case 0x06bb:
                    case 0x072f:
                    case 0x077f:
                    case 0x0890:
                    {
                    // Returning before the super call discards the child, and this handler keeps
                    // no state about it.
                    return;
                    }
                }
                // An unlisted name id under id 35 takes the same base path as any other element
                // id.
                break; // unhandled
        }
        super.attachChild(elementId, context1, child);
    }
}
