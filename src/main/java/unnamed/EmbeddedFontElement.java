/*
 * Drops five child element ids under callback id 24 and hands everything else to XmlElement2. It
 * keeps no state.
 */
package unnamed;

public final class EmbeddedFontElement extends XmlElement2 {
    public EmbeddedFontElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        // Ids 526, 527, 1124, 1320 and 1832 are dropped under i 24; others go up.
        if (i == 24) {
            // The element id is checked only for callback id 24. Under other ids, these five ids
            // reach the superclass too.
            int elementId = parseContext.getElementId();
            if (elementId == 526 || elementId == 527 || elementId == 1124
                    || elementId == 1320 || elementId == 1832) {
                return;
            }
        }
        super.attachChild(i, parseContext, handler);
    }
}
