package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag list (p:tagLst): collects its tags (NameValHandler children with tag 2188 under parent
 * 24), in document order.
 */
public final class TagListHandler extends XmlElement2 {

    /**
     * Null until the first such child arrives.
     */
    private List extItems;

    public TagListHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 2188:
                        // Throws ClassCastException if the handler is of another type.
                        NameValHandler extItem = (NameValHandler) eh;
                        if (extItems == null) {
                            extItems = new ArrayList();
                        }
                        extItems.add(extItem);
                        return;

                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }


}
