/*
 * Gathers CellFormatHandler children (namespace 28, id 2422) into colors in the order they attach,
 * after checking the optional count attribute on start. Unmatched children go to
 * XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class CellStyleFormatsElement extends XmlElement2 {
    /**
     * Null until the first id 2422 child; holds CellFormatHandler objects, duplicates included.
     */
    private List   colors;
    
    public CellStyleFormatsElement(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("count");
        if (value != null) {
            // count goes through the inherited parseLong before super.startElement; it is not
            // compared with the number of children.
            parseLong(value);
        }
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 2422: {
                        final CellFormatHandler cellFormatHandler = (CellFormatHandler)elementHandler;
                        if (this.colors == null) {
                            this.colors = new ArrayList();
                        }
                        this.colors.add(cellFormatHandler);
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }
}
