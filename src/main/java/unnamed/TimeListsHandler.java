/*
 * Accumulates TimeListHandler children with tag id 2193 into a private list in document order,
 * creating the list on the first one. When parentQName is not 24 or the tag differs, the child
 * goes to XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TimeListsHandler extends XmlElement2 {
    private List timeLists;

    public TimeListsHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 2193:
                        // The cast assumes the child built for tag 2193 is a TimeListHandler; any
                        // other type throws ClassCastException before the list is touched.
                        TimeListHandler x = (TimeListHandler) eh;

                        if (timeLists == null) {
                            timeLists = new ArrayList();
                        }
                        timeLists.add(x);

                        return;


                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }


}
