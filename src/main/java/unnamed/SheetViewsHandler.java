/*
 * Builds and collects view children. createChild makes a SheetViewHandler for namespace 28, id
 * 1984, and attachChild appends that handler to views. Children with id 1036 are consumed, and all
 * other creation and attachment goes to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SheetViewsHandler extends XmlElement2 {
    /**
     * Null until the first id 1984 child attaches; entries follow document order.
     */
    public List views;
    
    public SheetViewsHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 1984: {
                        // The cast matches what createChild returns for 1984, so it fails only if
                        // some other handler is attached under that id.
                        final SheetViewHandler sheetViewHandler = (SheetViewHandler)elementHandler;
                        if (this.views == null) {
                            this.views = new ArrayList();
                        }
                        this.views.add(sheetViewHandler);
                        return;
                    }
                    case 1036: {
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }
    
    @Override
    public final ElementHandler createChild(final int namespace, final ParseContext ctx) {
        // A chartsheet view has its own handler; the factory builds the worksheet view for 1984.
        if (namespace == 28 && ctx.getElementId() == 1984) {
            return new SheetViewHandler(namespace, ctx);
        }
        return super.createChild(namespace, ctx);
    }

}
