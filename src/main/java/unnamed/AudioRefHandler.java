/*
 * Keeps the child with tag id 0x0250 in soundRef, cast to CommonTimeNodeElement. Any other child,
 * and any child arriving under a parentQName other than 24, goes to XmlElement2.attachChild.
 */
package unnamed;

public final class AudioRefHandler extends XmlElement2 {

    /**
     * Null until a 0x0250 child is attached; a repeated one replaces the earlier.
     */
    public CommonTimeNodeElement soundRef;

    public AudioRefHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 0x0250:
                        soundRef = (CommonTimeNodeElement) eh;
                        return;

                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }


}
