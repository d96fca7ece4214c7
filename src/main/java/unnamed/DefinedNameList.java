/*
 * Has no startElement override, so start tags go straight to the superclass. For tag 28 with
 * context tag 857, createChild builds a DefinedNameElement, and attachChild casts the child to
 * that type and appends it to names. Both methods hand every other pair to the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DefinedNameList extends XmlElement2 {

    /**
     * Null until the first DefinedNameElement is attached; holds names in attach order.
     */
    private List  names;

    public DefinedNameList(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }



    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    case 857:
                        // Throws ClassCastException if a context-857 child is of another type.
                        DefinedNameElement name = (DefinedNameElement) child;
                        if (names == null) names = new ArrayList<>();
                        names.add(name);
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

    @Override
    public final ElementHandler createChild(int elementTagId, ParseContext context) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    case 857:
                        // Matches the type that attachChild casts to for context 857, so a handler
                        // made here passes that cast.
                        return new DefinedNameElement(elementTagId, context);
                    default: break;
                }
                break;
            default: break;
        }
        return super.createChild(elementTagId, context);
    }

}
