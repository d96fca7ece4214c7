/*
 * Gathers CommentAuthor children into a list that is created on the first match. A match needs i
 * 24 and element id 688, and every other child goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CommentAuthorList extends XmlElement2 {
    private List entries;

    public CommentAuthorList(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        if (i == 24) {
            int elementId = parseContext.getElementId();
            if (elementId == 688) {
                // Throws ClassCastException if the handler made for id 688 is not a CommentAuthor.
                CommentAuthor commentAuthor = (CommentAuthor) handler;
                if (this.entries == null) {
                    this.entries = new ArrayList();
                }
                this.entries.add(commentAuthor);
                return;
            }
        }
        super.attachChild(i, parseContext, handler);
    }
}
