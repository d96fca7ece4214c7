package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes part's root (id 1016): collects its namespace 35 notes (id 1012) as NoteElement, in
 * document order. The factory builds a bare id 1012 as an IdOnlyHandler (the settings' note list),
 * so the notes are built here; SectionNumbering reads each one's id and children when it ends.
 */
public final class HandlerListContainer extends XmlElement2 {
    private List notes;

    public HandlerListContainer(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        if (namespaceId == 35 && childContext.getElementId() == 1012) {
            if (notes == null) {
                notes = new ArrayList();
            }
            notes.add((NoteElement) child);
            return;
        }
        super.attachChild(namespaceId, childContext, child);
    }

    @Override
    public final ElementHandler createChild(int namespaceId, ParseContext childContext) {
        if (namespaceId == 35 && childContext.getElementId() == 1012) {
            return new NoteElement(namespaceId, childContext);
        }
        return super.createChild(namespaceId, childContext);
    }
}
