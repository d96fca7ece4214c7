/*
 * Collects the namespace-35 children of one element into a single private list in arrival order,
 * instead of the named fields RunProperties uses for the same ids. Its id set matches
 * RunProperties except in two places: 1800 has no case here, so that child reaches XmlElement2,
 * and 1598 is kept here while RunProperties drops it. createChild builds a RevisionInfoParser for
 * ids 861, 1294, 1511 and 1514, and attachChild then discards those children. Every other child
 * and namespace falls through to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FormerRunProperties extends XmlElement2 {
    public FormerRunProperties(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    /**
     * Creates the list when the first child is stored, so children stays null while nothing has
     * been kept. A repeated id is appended rather than replaced, so two children with id 455 both
     * stay, in order.
     */
    private void addChild(XmlElement2 child) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(child);
    }

    /**
     * Each listed id is cast to XmlElement2, which throws ClassCastException for a handler of
     * another type. All the keeping cases do the same thing, so the element id only decides
     * between keep, drop and delegate.
     */
    @Override
    public final void attachChild(int childNamespace,
                                  ParseContext context, ElementHandler child) {
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 455:
                    addChild((XmlElement2) child);
                    return;
                case 456:
                    addChild((XmlElement2) child);
                    return;
                case 477:
                    addChild((XmlElement2) child);
                    return;
                case 616:
                    addChild((XmlElement2) child);
                    return;
                case 701:
                    addChild((XmlElement2) child);
                    return;
                case 763:
                    addChild((XmlElement2) child);
                    return;
                case 861:
                case 1294:
                case 1511:
                case 1514:
                    // Accepted but not stored
                    return;
                case 969:
                    addChild((XmlElement2) child);
                    return;
                case 977:
                    addChild((XmlElement2) child);
                    return;
                case 979:
                    addChild((XmlElement2) child);
                    return;
                case 991:
                    addChild((XmlElement2) child);
                    return;
                case 1001:
                    addChild((XmlElement2) child);
                    return;
                case 1082:
                    addChild((XmlElement2) child);
                    return;
                case 1246:
                    addChild((XmlElement2) child);
                    return;
                case 1267:
                    addChild((XmlElement2) child);
                    return;
                case 1272:
                    addChild((XmlElement2) child);
                    return;
                case 1286:
                    addChild((XmlElement2) child);
                    return;
                case 1328:
                    addChild((XmlElement2) child);
                    return;
                case 1336:
                    addChild((XmlElement2) child);
                    return;
                case 1552:
                    addChild((XmlElement2) child);
                    return;
                case 1598:
                    addChild((XmlElement2) child);
                    return;
                case 1638:
                    addChild((XmlElement2) child);
                    return;
                case 1734:
                    addChild((XmlElement2) child);
                    return;
                case 1796:
                    addChild((XmlElement2) child);
                    return;
                case 1804:
                    addChild((XmlElement2) child);
                    return;
                case 1893:
                    addChild((XmlElement2) child);
                    return;
                case 1964:
                    addChild((XmlElement2) child);
                    return;
                case 1972:
                    addChild((XmlElement2) child);
                    return;
                case 2034:
                    addChild((XmlElement2) child);
                    return;
                case 2043:
                    addChild((XmlElement2) child);
                    return;
                case 2069:
                    addChild((XmlElement2) child);
                    return;
                case 2076:
                    addChild((XmlElement2) child);
                    return;
                case 2116:
                    addChild((XmlElement2) child);
                    return;
                case 2168:
                    addChild((XmlElement2) child);
                    return;
                case 2169:
                    addChild((XmlElement2) child);
                    return;
                case 2306:
                    addChild((XmlElement2) child);
                    return;
                case 2355:
                    addChild((XmlElement2) child);
                    return;
                case 2361:
                    addChild((XmlElement2) child);
                    return;
                case 2374:
                    addChild((XmlElement2) child);
                    return;
                case 2380:
                    addChild((XmlElement2) child);
                    return;
                default:
            }
        }

        // Reached for namespaces other than 35 and for ids with no case, 1800 among them.
        super.attachChild(childNamespace, context, child);
    }

    /**
     * Supplies the handlers that attachChild later drops. Any other id, in any namespace, is built
     * by XmlElement2, which has to produce XmlElement2 instances for the kept ids or the casts in
     * attachChild fail.
     */
    @Override
    public final ElementHandler createChild(
            int childNamespace, ParseContext context) {
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 861:
                    return new RevisionInfoParser(childNamespace, context);
                case 1294:
                    return new RevisionInfoParser(childNamespace, context);
                case 1511:
                    return new RevisionInfoParser(childNamespace, context);
                case 1514:
                    return new RevisionInfoParser(childNamespace, context);
            }
        }

        return super.createChild(childNamespace, context);
    }

    /**
     * Stays null until addChild stores the first child, so code that reads it must handle null
     * when no listed child arrived.
     */
    private List<XmlElement2> children;

}
