/*
 * Extends MultiChildElement's routing by absorbing three more child ids under tag 35 before the
 * inherited rules apply. The class is not final, and CellPropertiesElement extends it and reaches
 * these rules through its own super call.
 */
package unnamed;

public class MarkupChildElement extends MultiChildElement {


    public MarkupChildElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }


    @Override
    public void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        switch(tagId) {
            case 35:
                // Ids 625, 626 and 627 return without being stored. Any other child goes on to
                // MultiChildElement.
                switch(childCtx.getElementId()) {
                    case 625:
                        return;
                    case 626:
                        return;
                    case 627:
                        return;
                }
                break;
        }

        super.attachChild(tagId, childCtx, result);
    }


}
