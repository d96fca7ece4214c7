/*
 * When parentQName is 24, drops the child with tag id 644 and stores the child with tag id 1652,
 * cast to IndexRangeHandler, in contentPart. All other children go to XmlElement2.attachChild.
 */
package unnamed;

public final class TextTargetElement extends XmlElement2 {
    /**
     * Null until a 1652 child is attached.
     */
    public IndexRangeHandler contentPart;

    public TextTargetElement(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 644:

                        return;

                    case 1652:
                        contentPart = (IndexRangeHandler) eh;
                        return;


                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }

}
