/*
 * Collects the SlideIdHandler children with tag id 2020 into slides in document order, creating
 * the list on first use. When parentQName is 24 no other tag is handled here, and all other
 * children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SlideListHandler extends XmlElement2 {
    /**
     * Stays null, not empty, when no 2020 child has been attached, so readers must check for null.
     */
    public List slides;

    public SlideListHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 2020:

                        SlideIdHandler x = (SlideIdHandler) eh;
                        if (slides == null) {
                            slides = new ArrayList();
                        }
                        slides.add(x);
                        return;

                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }


}
