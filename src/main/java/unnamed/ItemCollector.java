/*
 * Pairs createChild and attachChild for id 1129 in namespace 35: createChild builds an
 * IdOnlyHandler, and attachChild later appends that child to a private list in order. Everything
 * else is left to SkipFilterHandler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemCollector extends SkipFilterHandler {
    private List items;

    public ItemCollector(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            case 1129:
                // The cast holds for children made by createChild below; an id 1129 child from
                // elsewhere that is not an IdOnlyHandler throws.
                IdOnlyHandler item = (IdOnlyHandler)child;

                if(this.items == null) {
                    this.items = new ArrayList();
                }

                this.items.add(item);
                return;
            }
        }

        super.attachChild(namespaceId, childContext, child);
    }

    @Override
    public final ElementHandler createChild(int namespaceId, ParseContext childContext) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            case 1129:
                return new IdOnlyHandler(namespaceId, childContext);
            }
        }

        return super.createChild(namespaceId, childContext);
    }
}
