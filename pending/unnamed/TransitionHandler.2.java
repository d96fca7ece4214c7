package unnamed;

/**
 * Under parent 24, keeps tag 0x0812 (2066) as transitionData and drops tags 1290, 2032 and 2046.
 */
public final class TransitionHandler extends XmlElement2 {

    public TargetElement transitionData;

    public TransitionHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 1290:
                    case 2032:
                    case 2046:
                        return;

                    case 0x0812:
                        // A mismatched handler type throws ClassCastException.
                        transitionData = (TargetElement) eh;
                        return;


                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }


}
