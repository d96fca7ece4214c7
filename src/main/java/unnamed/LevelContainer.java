/*
 * Pairs createChild and attachChild for token 1012 under uri 35. createChild builds a LevelElement
 * for that token, and attachChild later casts the finished handler back to LevelElement and
 * appends it to a lazily created list. Every other token and uri uses XmlElement2 for both steps.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Container collecting LevelElement children
public final class LevelContainer extends XmlElement2 {

    /**
     * Null until the first 1012 child; after that it holds those children in document order.
     */
    private List levelItems;

    public LevelContainer(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                case 1012: {
                    // The cast relies on createChild having produced a LevelElement for token
                    // 1012, so both methods must change together.
                    LevelElement typedChild = (LevelElement)child;
                    if (levelItems == null) {
                        levelItems = new ArrayList();
                    }
                    levelItems.add(typedChild);
                    break;
                }
                default: {
                    super.attachChild(uri, localName, child);
                    break;
                }
            }
            return;
        }
        super.attachChild(uri, localName, child);
    }

    @Override
    public final ElementHandler createChild(int uri, ParseContext localName) {
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                case 1012: {
                    return new LevelElement(uri, localName);
                }
                default: {
                    return super.createChild(uri, localName);
                }
            }
        }
        return super.createChild(uri, localName);
    }


}
