/*
 * Inherits start-tag handling. Children under tag 28 with context tag 1264 are cast to
 * HyperlinkElement and appended to hyperlinks in attach order, and others go to the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HyperlinkList extends XmlElement2 {

    /**
     * Null until the first HyperlinkElement is attached.
     */
    private List  hyperlinks;

    public HyperlinkList(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }



    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    case 1264:
                        // Throws ClassCastException if a context-1264 child is of another type.
                        HyperlinkElement hyperlink = (HyperlinkElement) child;
                        if (hyperlinks == null) hyperlinks = new ArrayList<>();
                        hyperlinks.add(hyperlink);
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
