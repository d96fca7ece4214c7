/*
 * Inherits start-tag handling and drops children attached under tag 28 with context tag 1036;
 * every other child goes to the superclass.
 */
package unnamed;

public final class SimpleContainer extends XmlElement2 {


    public SimpleContainer(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }



    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    // The early return skips super.attachChild and makes no cast.
                    case 1036:
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
