/*
 * Gathers CommentInfo children into a list that is created on the first match. A match needs i 24
 * and element id 687, and other children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CommentList extends XmlElement2 {
    /**
     * Stays null when no matching child has been attached.
     */
    public List entries;

    public CommentList(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        if (i == 24) {
            int elementId = parseContext.getElementId();
            if (elementId == 687) {
                // Throws ClassCastException if the id 687 handler is not a CommentInfo.
                CommentInfo commentInfo = (CommentInfo) handler;
                if (this.entries == null) {
                    this.entries = new ArrayList();
                }
                this.entries.add(commentInfo);
                return;
            }
        }
        super.attachChild(i, parseContext, handler);
    }
}
