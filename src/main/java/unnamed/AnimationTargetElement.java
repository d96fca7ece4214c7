package unnamed;

/**
 * The target element of an animation behavior (p:tgtEl). Under parent 24, keeps tag 0x0812 (2066,
 * spTgt) as shapeTarget and drops tags 1290, 2032 and 2046.
 */
public final class AnimationTargetElement extends XmlElement2 {

    public TargetElement shapeTarget;

    public AnimationTargetElement(int parentQName, ParseContext pcx) {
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
                        shapeTarget = (TargetElement) eh;
                        return;


                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }


}
