/*
 * When parentQName is 24, drops six child tag ids (680, 1036, 1260, 1757, 2000 and 2381) and
 * forwards every other child to XmlElement2.attachChild. It has no fields and reads no attributes.
 */
package unnamed;

public final class PresentationPropertiesElement extends XmlElement2 {

    public PresentationPropertiesElement(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    // children that are not kept
                    case 680:
                    case 1036:
                    case 1260:
                    case 1757:
                    case 2000:
                    case 2381:

                        // Returning here means the superclass never sees these children.
                        return;


                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }
}
