/*
 * Base class that stores selected child elements in typed public fields. attachChild either saves
 * a child's handler into one of seven fields, absorbs it, or passes it to XmlElement2. No
 * createChild override exists here, so the handler types the casts expect must come from the
 * inherited factory.
 */
package unnamed;

public class MultiChildElement extends XmlElement2 {
    /**
     * Each field stays null until its child id is attached. A repeated child replaces the earlier
     * handler.
     */
    public NumberValue propsChild;
    public ShadingElement colorChild;
    public TableWidthHandler runChild;
    public TblBordersHandler styleChild;
    public ValKindElement bodyChild;
    public ChildRefElement childRefs;
    public ValEnumElement extChild;


    public MultiChildElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }


    @Override
    public void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        switch(tagId) {
            case 35:
                // Ids 1212, 1230, 692, 1558, 2235, 1241 and 2223 are absorbed without being
                // stored.
                switch(childCtx.getElementId()) {
                    case 1212:
                        return;
                    case 1230:
                        return;
                    case 692:
                        return;
                    case 1558:
                        return;
                    case 2235:
                        return;
                    case 1972:
                        // Every assignment in this switch casts to a fixed type. A handler of
                        // another type for its id throws ClassCastException.
                        colorChild = (ShadingElement) result;
                        return;
                    case 2229:
                        runChild = (TableWidthHandler) result;
                        return;
                    case 1241:
                        return;
                    case 1188:
                        propsChild = (NumberValue) result;
                        return;
                    case 2224:
                        childRefs = (ChildRefElement) result;
                        return;
                    case 2223:
                        return;
                    case 2222:
                        styleChild = (TblBordersHandler) result;
                        return;
                    case 2348:
                        extChild = (ValEnumElement) result;
                        return;
                    case 2347:
                        bodyChild = (ValKindElement) result;
                        return;
                }
                break;
        }

        // Tags other than 35, and ids not listed above, go to XmlElement2.
        super.attachChild(tagId, childCtx, result);
    }


}
