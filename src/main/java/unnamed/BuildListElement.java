/*
 * Collects accepted child elements into a list during parsing. A child is accepted only when i is
 * 24 and the context's element id is 505, 506, 508 or 509. Every other child goes to the default
 * handling in XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BuildListElement extends XmlElement2 {
    /**
     * Stays null until the first accepted child arrives, so readers must treat null as meaning
     * there are no children.
     */
    public List children;

    public BuildListElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    private void addChild(XmlElement2 xmlElement2) {
        if (this.children == null) {
            this.children = new ArrayList();
        }
        this.children.add(xmlElement2);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        if (i == 24) {
            switch (parseContext.getElementId()) {
                case 505:
                    // The cast throws ClassCastException if the handler for an accepted id is not
                    // an XmlElement2.
                    addChild((XmlElement2) handler);
                    return;
                case 506:
                    addChild((XmlElement2) handler);
                    return;
                case 508:
                    addChild((XmlElement2) handler);
                    return;
                case 509:
                    addChild((XmlElement2) handler);
                    return;
            }
        }
        // Handles any other i or element id.
        super.attachChild(i, parseContext, handler);
    }
}
