/*
 * Collects token 1395 children of uri 35 as WordStringElement entries in a lazily created list,
 * and drops tokens 853 and 1847. createChild builds a NumberValue for token 853, which attachChild
 * then discards without storing it or passing it on. Every other token, and every other uri, goes
 * to XmlElement2 in both methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Container collecting WordStringElement children
public final class ValueItemContainer extends XmlElement2 {

    /**
     * Null until the first 1395 child arrives; after that it holds one entry per child in document
     * order.
     */
    private List valueItems;

    public ValueItemContainer(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                // Empty shared branch: 1847 and 853 children reach neither the list nor
                // XmlElement2.
                case 1847:
                case 853: {
                    break;
                }
                case 1395: {
                    // Throws ClassCastException unless the handler created for token 1395 is a
                    // WordStringElement. createChild here leaves that token to XmlElement2.
                    WordStringElement typedChild = (WordStringElement)child;
                    if (valueItems == null) {
                        valueItems = new ArrayList();
                    }
                    valueItems.add(typedChild);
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
                case 853: {
                    // The handler made here for token 853 ends in attachChild's empty branch.
                    return new NumberValue(uri, localName);
                }
                default: {
                    return super.createChild(uri, localName);
                }
            }
        }
        return super.createChild(uri, localName);
    }


}
