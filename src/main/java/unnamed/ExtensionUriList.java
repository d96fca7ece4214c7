/*
 * Inherits start-tag handling. Children attached under tag 28 with context tag 1035 are kept as
 * ExtensionUriElement entries in attach order, and other children go to the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ExtensionUriList extends XmlElement2 {

    /**
     * Null until the first ExtensionUriElement is attached.
     */
    private List  extensions;

    public ExtensionUriList(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }



    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    case 1035:
                        // Throws ClassCastException if a context-1035 child is of another type.
                        ExtensionUriElement extension = (ExtensionUriElement) child;
                        if (extensions == null) extensions = new ArrayList<>();
                        extensions.add(extension);
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
