package unnamed;

import java.util.ArrayList;
import java.util.List;

// The settings' endnote properties (endnotePr), which also collect the endnote children (token 1012)
public final class SettingsEndnotePropertiesElement extends EndnotePropertiesElement {

    /**
     * Stays null until the first token-1012 child arrives, so an element with no such children
     * never allocates a list.
     */
    private List idItems;

    public SettingsEndnotePropertiesElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    /**
     * Only token 1012 in namespace 35 is collected here. Every other child goes to
     * EndnotePropertiesElement, which keeps its four typed fields.
     */
    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                case 1012: {
                    // Throws ClassCastException if the handler built for token 1012 is not an
                    // IdOnlyHandler.
                    IdOnlyHandler typedChild = (IdOnlyHandler)child;
                    if (idItems == null) {
                        idItems = new ArrayList();
                    }
                    idItems.add(typedChild);
                    break;
                }
                default: {
                    super.attachChild(uri, localName, child);
                    break;
                }
            }
            return;
        }
        super.attachChild(uri, localName, child);
    }
}
