/*
 * Sorts uri 35 children into three lazily created lists by token: 334 as AbstractNumbering, 1576
 * as NumberingIdElement and 1583 as NumPicBulletElement. Token 1581 is accepted and dropped, and
 * anything else goes to XmlElement2. Each list stays null until its first child arrives.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Container for numbering list items
public final class ListContainer extends XmlElement2 {

    /**
     * The field names do not follow the token order: bulletList takes token 1583, numberingList
     * takes 1576 and itemList takes 334.
     */
    private List bulletList;
    private List numberingList;
    private List itemList;

    public ListContainer(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                case 334: {
                    AbstractNumbering typedChild = (AbstractNumbering)child;
                    if (itemList == null) {
                        itemList = new ArrayList();
                    }
                    itemList.add(typedChild);
                    break;
                }
                // Empty branch: a 1581 child is neither stored nor passed on, so the base class
                // never sees it.
                case 1581: {
                    break;
                }
                case 1576: {
                    NumberingIdElement typedChild = (NumberingIdElement)child;
                    if (numberingList == null) {
                        numberingList = new ArrayList();
                    }
                    numberingList.add(typedChild);
                    break;
                }
                case 1583: {
                    NumPicBulletElement typedChild = (NumPicBulletElement)child;
                    if (bulletList == null) {
                        bulletList = new ArrayList();
                    }
                    bulletList.add(typedChild);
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
