/*
 * Collects SchemaLibraryRef children into entries, matching namespace 27 with id 1930 and reading
 * no attributes. Every other child reaches XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SchemaLibraryElement extends XmlElement2 {
    /**
     * Null until the first matching child; entries keep arrival order.
     */
    private List   entries;

    public SchemaLibraryElement(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 27: {
                switch (ctx.getElementId()) {
                    case 1930: {
                        final SchemaLibraryRef schemaLibraryRef = (SchemaLibraryRef)elementHandler;
                        if (this.entries == null) {
                            this.entries = new ArrayList();
                        }
                        this.entries.add(schemaLibraryRef);
                        return;
                    }
                }
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }

}
