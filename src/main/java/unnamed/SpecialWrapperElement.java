/*
 * Adds one child rule to RevisionInfoParser. A child with tag 35 and id 2225 is built as a
 * MarkupChildElement and then absorbed at attachment without being stored. All other children are
 * left to RevisionInfoParser.
 */
package unnamed;

public final class SpecialWrapperElement extends RevisionInfoParser {


    public SpecialWrapperElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }
    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        switch(tagId) {
            case 35:
                switch(childCtx.getElementId()) {
                    // The MarkupChildElement built for id 2225 ends here once attached.
                    case 2225:
                        return;
                }
                break;
        }

        super.attachChild(tagId, childCtx, result);
    }

    @Override
    public final ElementHandler createChild(int tagId, ParseContext childCtx) {
        if (tagId == 35) {
            switch(childCtx.getElementId()) {
                // A plain MarkupChildElement is used for id 2225, so it gets MultiChildElement's
                // child fields and routing.
                case 2225:
                    return new MarkupChildElement(tagId, childCtx);
            }
        }

        return super.createChild(tagId, childCtx);
    }


}
