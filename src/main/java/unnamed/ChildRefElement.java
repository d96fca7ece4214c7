/*
 * Builds and keeps the handlers for a fixed set of child elements. createChild makes a
 * TableWidthHandler for six element ids under tag 35. attachChild then stores four of them in
 * named fields and absorbs the other two without keeping them. Anything else goes to XmlElement2
 * for both creation and attachment, so the two overrides must list the same ids for the casts to
 * hold.
 */
package unnamed;

public final class ChildRefElement extends XmlElement2 {
    /**
     * Each of these four fields is null until its child is attached. If a child repeats, the later
     * handler overwrites the earlier one.
     */
    public TableWidthHandler symChild;
    public TableWidthHandler tabChild;
    public TableWidthHandler textChild;
    public TableWidthHandler breakChild;


    public ChildRefElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }


    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        switch(tagId) {
            case 35:
                switch(childCtx.getElementId()) {
                    case 549:
                        // The cast works because createChild returns a TableWidthHandler for id
                        // 549. The same holds for 2269, 1356 and 1860 below.
                        breakChild = (TableWidthHandler) result;
                        return;
                    case 2269:
                        tabChild = (TableWidthHandler) result;
                        return;
                    case 1356:
                        textChild = (TableWidthHandler) result;
                        return;
                    case 1860:
                        symChild = (TableWidthHandler) result;
                        return;
                    // Ids 1005 and 2100 still get a TableWidthHandler from createChild, but
                    // attachChild does not keep it.
                    case 1005:
                    case 2100:
                        return;
                }
                break;
        }

        super.attachChild(tagId, childCtx, result);
    }

    @Override
    public final ElementHandler createChild(int tagId, ParseContext childCtx) {
        // All six ids get the same handler type. If any id here changed to another type, the
        // matching cast in attachChild would throw ClassCastException.
        if (tagId == 35) {
            switch(childCtx.getElementId()) {
                case 1005:
                    return new TableWidthHandler(tagId, childCtx);
                case 2100:
                    return new TableWidthHandler(tagId, childCtx);
                case 1860:
                    return new TableWidthHandler(tagId, childCtx);
                case 549:
                    return new TableWidthHandler(tagId, childCtx);
                case 1356:
                    return new TableWidthHandler(tagId, childCtx);
                case 2269:
                    return new TableWidthHandler(tagId, childCtx);
            }
        }

        return super.createChild(tagId, childCtx);
    }


}
