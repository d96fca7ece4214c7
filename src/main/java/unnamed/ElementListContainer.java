/*
 * Gathers the children of twelve distinct tokens under uri 35 into one shared list, in arrival
 * order, and casts each to XmlElement2. The list is created lazily on the first match, so an
 * element with none of these children leaves it null rather than empty. Tokens outside the twelve,
 * and children from any other uri, go to XmlElement2 instead of the list. Every case does the same
 * thing, so the list does not record which token a child came from.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Container collecting several kinds of child elements in one list
public final class ElementListContainer extends XmlElement2 {

    /**
     * Null until the first matching child arrives; after that it holds the children of all twelve
     * tokens mixed together, in the order attachChild received them, duplicates included.
     */
    private List children;

    public ElementListContainer(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        // Only uri 35 is switched on by token; children from any other uri skip the switch and go
        // straight to XmlElement2 at the end.
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                case 1003: {
                    // The cast throws ClassCastException if the handler built for this token does
                    // not extend XmlElement2, and the same holds for every case below.
                    XmlElement2 typedChild = (XmlElement2)child;
                    // Lazy creation: a first child with token 1003 creates the list and becomes
                    // entry 0, and a later child with token 601 becomes entry 1.
                    if (children == null) {
                        children = new ArrayList();
                    }
                    children.add(typedChild);
                    break;
                }
                case 601: {
                    XmlElement2 typedChild = (XmlElement2)child;
                    if (children == null) {
                        children = new ArrayList();
                    }
                    children.add(typedChild);
                    break;
                }
                case 657: {
                    XmlElement2 typedChild = (XmlElement2)child;
                    if (children == null) {
                        children = new ArrayList();
                    }
                    children.add(typedChild);
                    break;
                }
                case 843: {
                    XmlElement2 typedChild = (XmlElement2)child;
                    if (children == null) {
                        children = new ArrayList();
                    }
                    children.add(typedChild);
                    break;
                }
                case 1019: {
                    XmlElement2 typedChild = (XmlElement2)child;
                    if (children == null) {
                        children = new ArrayList();
                    }
                    children.add(typedChild);
                    break;
                }
                case 1033: {
                    XmlElement2 typedChild = (XmlElement2)child;
                    if (children == null) {
                        children = new ArrayList();
                    }
                    children.add(typedChild);
                    break;
                }
                case 1232: {
                    XmlElement2 typedChild = (XmlElement2)child;
                    if (children == null) {
                        children = new ArrayList();
                    }
                    children.add(typedChild);
                    break;
                }
                case 1335: {
                    XmlElement2 typedChild = (XmlElement2)child;
                    if (children == null) {
                        children = new ArrayList();
                    }
                    children.add(typedChild);
                    break;
                }
                case 1529: {
                    XmlElement2 typedChild = (XmlElement2)child;
                    if (children == null) {
                        children = new ArrayList();
                    }
                    children.add(typedChild);
                    break;
                }
                case 2238: {
                    XmlElement2 typedChild = (XmlElement2)child;
                    if (children == null) {
                        children = new ArrayList();
                    }
                    children.add(typedChild);
                    break;
                }
                case 2102: {
                    XmlElement2 typedChild = (XmlElement2)child;
                    if (children == null) {
                        children = new ArrayList();
                    }
                    children.add(typedChild);
                    break;
                }
                case 2173: {
                    XmlElement2 typedChild = (XmlElement2)child;
                    if (children == null) {
                        children = new ArrayList();
                    }
                    children.add(typedChild);
                    break;
                }
                // Unknown tokens under uri 35 are not collected; they get XmlElement2's default
                // handling.
                default: {
                    super.attachChild(uri, localName, child);
                    break;
                }
            }
            // Returning here keeps a child that was handled above from being passed to the base
            // class a second time.
            return;
        }
        super.attachChild(uri, localName, child);
    }


}
