/*
 * Gathers CustomShowElement children into a list in attach order and leaves every other child to
 * the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CustomShowListElement extends XmlElement2 {
    private List entries;

    public CustomShowListElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        // Only id 782 under i 24 is collected, cast to CustomShowElement; entries stays null until the
        // first one.
        if (i == 24) {
            int elementId = parseContext.getElementId();
            if (elementId == 782) {
                CustomShowElement slideRef = (CustomShowElement) handler;
                if (this.entries == null) {
                    this.entries = new ArrayList();
                }
                // Nothing checks for duplicates, so each attach appends another entry.
                this.entries.add(slideRef);
                return;
            }
        }
        // Other ids under 24, and every other i, go to the superclass.
        super.attachChild(i, parseContext, handler);
    }
}
