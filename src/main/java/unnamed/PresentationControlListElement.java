/*
 * Element handler whose attachChild keeps one kind of child in a private list instead of passing
 * it to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PresentationControlListElement extends XmlElement2 {
    private List entries;

    public PresentationControlListElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        // Only id 746 under i 24 is collected, cast to PresentationControlElement; entries stays null until the
        // first one.
        if (i == 24) {
            int elementId = parseContext.getElementId();
            if (elementId == 746) {
                // The cast throws ClassCastException if the handler is not a
                // PresentationControlElement; entries keeps arrival order and duplicates.
                PresentationControlElement pictureObject = (PresentationControlElement) handler;
                if (this.entries == null) {
                    this.entries = new ArrayList();
                }
                this.entries.add(pictureObject);
                return;
            }
        }
        super.attachChild(i, parseContext, handler);
    }
}
