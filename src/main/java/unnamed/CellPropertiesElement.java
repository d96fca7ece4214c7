/*
 * Routes child elements for one kind of properties element. A child with tag 35 and element id
 * 2226 stops here, and every other child passes up through MarkupChildElement and then
 * MultiChildElement.
 */
package unnamed;

public final class CellPropertiesElement extends MarkupChildElement {


    public CellPropertiesElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }
    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        switch(tagId) {
            case 35:
                // Only element id 2226 is absorbed. Any other id breaks out and reaches the
                // inherited handling below.
                switch(childCtx.getElementId()) {
                    case 2226:
                        return;
                }
                break;
        }

        super.attachChild(tagId, childCtx, result);
    }


}
