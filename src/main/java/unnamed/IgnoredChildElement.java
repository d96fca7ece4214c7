/*
 * Uses the inherited start-tag handling. Under tag 28, children with context tags 1036, 846, 1039
 * and 1622 are dropped by returning early, and all other children go to the superclass.
 */
package unnamed;

public final class IgnoredChildElement extends XmlElement2 {


    public IgnoredChildElement(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }



    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    // No cast is made in these cases, so a dropped child may be of any handler
                    // type.
                    case 1036:
                        return;
                    case 846:
                        return;
                    case 1039:
                        return;
                    case 1622:
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
