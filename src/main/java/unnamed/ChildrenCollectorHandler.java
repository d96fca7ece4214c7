/*
 * Collects child handlers into one list, created on first use, in arrival order. A child is
 * collected when it arrives as id 1598 or 1599 under profile 16, or as any id in a fixed set under
 * profile 35. For profile 16 id 1598 the class also builds the handler itself, an InnerElement, so
 * that child is both created and collected here. Any other creation or child goes to XmlElement2,
 * and no attributes are read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Same routing as NoteElement, but with no attributes and a private list.
 */
public final class ChildrenCollectorHandler extends XmlElement2 {

    /**
     * Children from both profiles are mixed in one list, and neither the profile nor the id is
     * recorded. A reader cannot tell which case added an entry. The field stays null if no
     * recognised child is attached.
     */
    private List children;  // children: 16, 35

    public ChildrenCollectorHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    /**
     * The list is created on first use, so each instance allocates at most one. A handler attached
     * twice is stored twice, because List.add does not check for duplicates.
     */
    private void addChild(XmlElement2 child) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(child);
    }

    // Collects the recognised children; all others go to the base handler
    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        // Ids are compared only inside their own profile's switch. For example, id 1598 arriving
        // under profile 35 matches no case there and reaches the base handler.
        if (p == 16) {
            switch (ctx.getId()) {
                case 1599: {
                    // Every case casts to XmlElement2, so a recognised child that is not an
                    // XmlElement2 throws ClassCastException.
                    addChild((XmlElement2) child);
                    return;
                }
                case 1598: {
                    addChild((XmlElement2) child);
                    return;
                }
            }
        }
        // This is reached when the profile is not 16 or the id was unmatched under 16. Because p
        // cannot be both 16 and 35, at most one switch can match.
        if (p == 35) {
            switch (ctx.getId()) {
                case 1939: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 861: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 396: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 717: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 798: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 799: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 800: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 801: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 802: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 532: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 533: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1679: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1759: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 794: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 795: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 2195: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1647: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 796: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 797: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1294: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 718: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1512: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1513: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1514: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1678: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1511: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1516: {
                    addChild((XmlElement2) child);
                    return;
                }
                case 1515: {
                    addChild((XmlElement2) child);
                    return;
                }
            }
        }
        // Only unmatched profile and id pairs get here. A matched child returns early and is never
        // passed to the base attachChild.
        super.attachChild(p, ctx, child);
    }

    @Override
    public final ElementHandler createChild(int p, ParseContext ctx) {
        // Only one pair is overridden. For profile 16 id 1599 the base createChild picks the
        // handler, but attachChild above still collects it.
        if (p == 16) {
            switch (ctx.getId()) {
                case 1598: {
                    return new InnerElement(p, ctx);
                }
            }
        }
        return super.createChild(p, ctx);
    }
}
