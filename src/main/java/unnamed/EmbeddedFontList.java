/*
 * Collects id 999 children under callback id 24 into a private list, in attach order. All other
 * children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EmbeddedFontList extends XmlElement2 {
    private List entries;

    public EmbeddedFontList(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        // Only id 999 under i 24 is collected, cast to EmbeddedFontElement; entries stays null
        // until the first one.
        if (i == 24) {
            int elementId = parseContext.getElementId();
            if (elementId == 999) {
                // A handler of any other type under id 999 makes this cast throw
                // ClassCastException.
                EmbeddedFontElement transitionEffectRef = (EmbeddedFontElement) handler;
                if (this.entries == null) {
                    this.entries = new ArrayList();
                }
                this.entries.add(transitionEffectRef);
                return;
            }
        }
        // Other ids, and id 999 under any other callback id, fall through to the superclass.
        super.attachChild(i, parseContext, handler);
    }
}
