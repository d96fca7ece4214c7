/*
 * Gathers the content children of one element into the public list children and creates
 * specialised handlers for two tags. createChild returns a MathRunPropertiesElement for integer 16
 * with tag 1799, and an XmlSpaceElement for integer 35 with tag 2170. Other pairs get whatever
 * XmlElement2 builds. attachChild then appends content children under integers 16 and 35 through
 * addChild, drops tag 1799 under both, and sends everything else to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the content children of a math element.
 */
public final class MathRunElement extends XmlElement2 {

    /**
     * This list is null until the first child is appended, so readers must treat null as no
     * content. Its order follows the order of the attachChild calls.
     */
    public List children;

    public MathRunElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    /**
     * Creates the list lazily on first use. The caller's cast to XmlElement2 throws
     * ClassCastException before this runs if a child is of another type.
     */
    private void addChild(XmlElement2 child) {
        if (children == null)
            children = new ArrayList<>();
        children.add(child);
    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {
                    // Under 16 this is the tag for which createChild builds a
                    // MathRunPropertiesElement. That handler is dropped here rather than stored.
                    case 1799: {
                        return;
                    }
                    // Under 16 this tag is appended as well, but its handler comes from
                    // super.createChild, because only the 35 case builds an XmlSpaceElement for
                    // it.
                    case 2170:
                        addChild((XmlElement2) child);
                        return;
                }
                // Without this break, an unmatched tag under 16 would fall into the case-35 switch
                // and could be appended as if it had arrived under 35. With it, such a tag reaches
                // super.attachChild.
                break;
            }
            // Under 35, 33 of the listed tags take the same path of adding the child to children,
            // and only 1799 returns without storing. An unlisted tag leaves the inner switch and,
            // because this is the last outer case, reaches super.attachChild.
            case 35: {
                switch (context.getTag()) {
                    // Each append case repeats the same two statements, so adding a new content
                    // tag means one more case with its own addChild call and return.
                    case 412:
                        addChild((XmlElement2) child);
                        return;

                    case 552:
                        addChild((XmlElement2) child);
                        return;

                    case 719:
                        addChild((XmlElement2) child);
                        return;

                    case 740:
                        addChild((XmlElement2) child);
                        return;

                    case 743:
                        addChild((XmlElement2) child);
                        return;

                    case 756:
                        addChild((XmlElement2) child);
                        return;

                    case 840:
                        addChild((XmlElement2) child);
                        return;

                    case 841:
                        addChild((XmlElement2) child);
                        return;

                    case 862:
                        addChild((XmlElement2) child);
                        return;

                    case 863:
                        addChild((XmlElement2) child);
                        return;

                    case 955:
                        addChild((XmlElement2) child);
                        return;

                    case 1014:
                        addChild((XmlElement2) child);
                        return;

                    case 1015:
                        addChild((XmlElement2) child);
                        return;

                    case 1086:
                        addChild((XmlElement2) child);
                        return;

                    case 1132:
                        addChild((XmlElement2) child);
                        return;

                    case 1133:
                        addChild((XmlElement2) child);
                        return;

                    case 1297:
                        addChild((XmlElement2) child);
                        return;

                    case 1341:
                        addChild((XmlElement2) child);
                        return;

                    case 1508:
                        addChild((XmlElement2) child);
                        return;

                    case 1509:
                        addChild((XmlElement2) child);
                        return;

                    case 1542:
                        addChild((XmlElement2) child);
                        return;

                    case 1602:
                        addChild((XmlElement2) child);
                        return;

                    case 1686:
                        addChild((XmlElement2) child);
                        return;

                    case 1696:
                        addChild((XmlElement2) child);
                        return;

                    case 1774:
                        addChild((XmlElement2) child);
                        return;

                    // Dropped under 35 as it is under 16. createChild special-cases 1799 only
                    // under 16, so here its handler comes from the base class.
                    case 1799: {
                        return;
                    }
                    case 1896:
                        addChild((XmlElement2) child);
                        return;

                    case 1953:
                        addChild((XmlElement2) child);
                        return;

                    case 2052:
                        addChild((XmlElement2) child);
                        return;

                    case 2165:
                        addChild((XmlElement2) child);
                        return;

                    // Under 35 this child is the XmlSpaceElement built by createChild, and it
                    // lands in children like the other content tags.
                    case 2170:
                        addChild((XmlElement2) child);
                        return;

                    case 2171:
                        addChild((XmlElement2) child);
                        return;

                    case 2430:
                        addChild((XmlElement2) child);
                        return;

                    case 2431:
                        addChild((XmlElement2) child);
                        return;
                }
            }
        }
        super.attachChild(depth, context, child);
    }

    @Override
    public final ElementHandler createChild(final int depth, final ParseContext context) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {

                    case 1799: {
                        return new MathRunPropertiesElement(depth, context);
                    }
                }
                // This break stops integer 16 from falling into the case-35 switch, so tag 2170
                // under 16 does not get an XmlSpaceElement.
                break;
            }
            case 35: {
                switch (context.getTag()) {
                    case 2170:
                        return new XmlSpaceElement(depth, context);
                }
            }
        }
        // All other pairs, including every appended tag except 2170 under 35, get their handler
        // from XmlElement2. The XmlElement2 cast in attachChild throws if that handler is of
        // another type.
        return super.createChild(depth, context);
    }

}
