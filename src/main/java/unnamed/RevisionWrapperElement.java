/*
 * Adds one child rule on top of RevisionInfoParser. For tag 35 with element id 1946, createChild
 * builds a FormerSectionPropertiesElement and attachChild absorbs it. Every other child goes to
 * RevisionInfoParser for both steps.
 */
package unnamed;

public final class RevisionWrapperElement extends RevisionInfoParser {


    public RevisionWrapperElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }
    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        switch(tagId) {
            case 35:
                switch(childCtx.getElementId()) {
                    // The FormerSectionPropertiesElement that createChild builds for 1946 stops here; it is
                    // neither kept nor handed on.
                    case 1946:
                        return;
                }
                break;
        }

        // Any child other than id 1946 under tag 35 is handled by RevisionInfoParser.
        super.attachChild(tagId, childCtx, result);
    }

    @Override
    public final ElementHandler createChild(int tagId, ParseContext childCtx) {
        // Only id 1946 under tag 35 is built here. The rest come from the parent's factory.
        if (tagId == 35) {
            switch(childCtx.getElementId()) {
                case 1946:
                    return new FormerSectionPropertiesElement(tagId, childCtx);
            }
        }

        return super.createChild(tagId, childCtx);
    }


}
