/*
 * Swallows the child with tag id 0x0250: when parentQName is 24, attachChild returns early for it.
 * Every other child goes to XmlElement2.attachChild.
 */
package unnamed;

public final class AudioCmdHandler extends XmlElement2 {
    public AudioCmdHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 0x0250:
                        return;

                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }


}
