/*
 * Gathers each TimeEventHandler child with tag id 725 into a private list in arrival order,
 * creating the list on the first one. Other tags and other parentQName values go to
 * XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TimeEventsHandler extends XmlElement2 {
    /**
     * Null, not empty, until the first 725 child arrives.
     */
    private List timeEvents;

    public TimeEventsHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 725:
                        TimeEventHandler timeEvent = (TimeEventHandler) eh;

                        if (timeEvents == null) {
                            timeEvents = new ArrayList();
                        }
                        timeEvents.add(timeEvent);

                        return;

                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }


}
