/*
 * Acts as a container with no attributes of its own. It overrides only attachChild, so start tags
 * are processed entirely by XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects CellWatchElement children (namespace 28, id 635) into rowRefs, in arrival order. Other
 * children go to the base class.
 */
public final class CellWatchesElement extends XmlElement2 {
    /**
     * Null until the first id 635 child attaches; readers must check for null before iterating.
     */
    private List   rowRefs;
    
    public CellWatchesElement(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 635: {
                        // A handler of another type under id 635 causes ClassCastException.
                        final CellWatchElement rowRefHandler = (CellWatchElement)elementHandler;
                        if (this.rowRefs == null) {
                            this.rowRefs = new ArrayList();
                        }
                        this.rowRefs.add(rowRefHandler);
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }

}
