/*
 * Keeps the accepted children in a private list, in the order they arrive, casting each to
 * XmlElement2 through addChild. Children with other tokens, and any child whose first argument is
 * not 0, go to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the six tokens that DrawingColorElement splits into separate fields into one ordered list.
 */
public final class RecentColorList extends XmlElement2 {
    private List<XmlElement2> children;

    public RecentColorList(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    private void addChild(XmlElement2 xmlElement2) {
        // Lazy creation leaves children null, rather than empty, until the first accepted child
        // arrives.
        if (this.children == null) {
            this.children = new ArrayList();
        }
        this.children.add(xmlElement2);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 1259:
                case 1766:
                case 1935:
                case 1937:
                case 2084:
                case 2167:
                    addChild((XmlElement2) elementHandler);
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
