/*
 * Records the count attribute and gathers CellFormatHandler children (namespace 28, id 2422) into
 * items, keeping both as public fields. Unmatched children go to XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class CountedListHandler extends XmlElement2 {
    /**
     * Created on the first id 2422 child, so null means no such child attached.
     */
    public List items;
    /**
     * Null when count is absent; stored as parsed and never compared with items.size().
     */
    public Long count;
    
    public CountedListHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("count");
        if (value != null) {
            this.count = parseLong(value);
        }
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 2422: {
                        // ClassCastException if the id 2422 handler is not a CellFormatHandler.
                        final CellFormatHandler cellFormatHandler = (CellFormatHandler)elementHandler;
                        if (this.items == null) {
                            this.items = new ArrayList();
                        }
                        this.items.add(cellFormatHandler);
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }
}
