/*
 * Sorts the children of a uri 1 element by token. Sixteen tokens go to the children list, four
 * (620, 835, 1956 and 2350) go to extraChildren, 1345 and 2065 go to single typed fields, and 816
 * and 1036 are dropped. Both lists are created lazily through small helpers, so each stays null
 * until its first entry. Unlike the uri 35 containers here, only uri 1 is switched on; children
 * from every other uri, and unknown tokens, go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Container sorting its children into two lists plus two typed fields
public final class PlotAreaElement extends XmlElement2 {

    /**
     * Public and possibly null; holds the children of the sixteen main tokens mixed together in
     * arrival order, without recording which token each came from.
     */
    public List children;
    /**
     * layout and styleInfo keep the last matching child and stay null when absent.
     */
    public ChartLayoutElement layout;
    /**
     * Public and possibly null; receives tokens 620, 835, 1956 and 2350 in arrival order.
     */
    public List extraChildren;
    public ShapePropertiesElement styleInfo;

    public PlotAreaElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    /**
     * Creates the list lazily, so an element with no matching children keeps children null; for
     * example, three token 421 children give a list of three entries.
     */
    private void addChild(XmlElement2 typedChild) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(typedChild);
    }

    private void addExtraChild(XmlElement2 typedChild) {
        if (extraChildren == null) {
            extraChildren = new ArrayList();
        }
        extraChildren.add(typedChild);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        // Switches only on uri 1, so a child from uri 35 skips the switch entirely.
        if (uri == 1) {
            final int lName = localName.getTokenId();
            switch (lName) {
                case 1703: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                case 421: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                case 422: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                case 1702: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                case 572: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                // Empty shared branch: 816 and 1036 children are neither stored nor passed on.
                case 816:
                case 1036: {
                    break;
                }
                case 1345: {
                    // Throws ClassCastException if the handler for token 1345 is not a ChartLayoutElement.
                    // Likewise, token 2065 must yield a ShapePropertiesElement.
                    this.layout = (ChartLayoutElement)child;
                    break;
                }
                case 469: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                case 470: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                case 1925: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                case 951: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                case 1386: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                case 1387: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                case 1614: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                case 1807: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                case 2103: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                // Token 2350 goes to extraChildren, not children, even though it sits among the
                // main-list cases.
                case 2350: {
                    this.addExtraChild((XmlElement2)child);
                    break;
                }
                case 2158: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                case 2159: {
                    this.addChild((XmlElement2)child);
                    break;
                }
                case 835:
                case 620: {
                    this.addExtraChild((XmlElement2)child);
                    break;
                }
                // A single slot: a later 2065 child replaces an earlier one.
                case 2065: {
                    this.styleInfo = (ShapePropertiesElement)child;
                    break;
                }
                case 1956: {
                    this.addExtraChild((XmlElement2)child);
                    break;
                }
                default: {
                    super.attachChild(uri, localName, child);
                    break;
                }
            }
            // Returning here keeps handled children from also reaching XmlElement2.
            return;
        }
        super.attachChild(uri, localName, child);
    }
}
