/*
 * Collects selected child handlers into a lazily created list instead of handing them to the
 * inherited attach step. attachChild checks the namespace id and the context's element id; twelve
 * listed element ids in namespace 35 go to addChild, and every other child goes to
 * XmlElement2.attachChild. Subclasses narrow this by returning early for ids they drop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic parser element that collects child elements in a list.
 * Used as a base class for parsers that need to accumulate multiple child elements.
 */
public class ChildListParser extends XmlElement2 {
    /**
     * Stays null until the first matching child arrives, so readers must handle null; entries keep
     * attach order and duplicates are kept.
     */
    public List children;

    public ChildListParser(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    private void addChild(XmlElement2 child) {
        if (this.children == null) {
            children = new ArrayList();
        }
        children.add(child);
    }

    @Override
    public void attachChild(int namespaceId, ParseContext context, ElementHandler child) {
        if (namespaceId == 35) {
            switch (context.getElementId()) {
                case 615:
                    // Each listed id adds the child and returns, so these children never reach the
                    // superclass; the cast throws ClassCastException if such a handler is not an
                    // XmlElement2.
                    this.addChild((XmlElement2) child);
                    return;
                case 692:
                    this.addChild((XmlElement2) child);
                    return;
                case 896:
                    this.addChild((XmlElement2) child);
                    return;
                case 1184:
                    this.addChild((XmlElement2) child);
                    return;
                case 1185:
                    this.addChild((XmlElement2) child);
                    return;
                case 1237:
                    this.addChild((XmlElement2) child);
                    return;
                case 1324:
                    this.addChild((XmlElement2) child);
                    return;
                case 2200:
                    this.addChild((XmlElement2) child);
                    return;
                case 2204:
                    this.addChild((XmlElement2) child);
                    return;
                case 2278:
                    this.addChild((XmlElement2) child);
                    return;
                case 2375:
                    this.addChild((XmlElement2) child);
                    return;
                case 2376:
                    this.addChild((XmlElement2) child);
                    return;
                default:
            }
        }

        super.attachChild(namespaceId, context, child);
    }
}
