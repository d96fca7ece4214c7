/*
 * Collects CellStyleHandler children (namespace 28, id 632) into cellStyles in document order and
 * checks an optional count attribute on start. All other children are passed to
 * XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class CellStylesHandler extends XmlElement2 {
    /**
     * Created lazily, so it is null for an element with no id 632 children; duplicates are kept.
     */
    private List   cellStyles;
    
    public CellStylesHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("count");
        if (value != null) {
            // count is only run through parseLong; it does not size the list.
            parseLong(value);
        }
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 632: {
                        // Throws ClassCastException when the handler for id 632 is not a
                        // CellStyleHandler.
                        final CellStyleHandler cellStyleHandler = (CellStyleHandler)elementHandler;
                        if (this.cellStyles == null) {
                            this.cellStyles = new ArrayList();
                        }
                        this.cellStyles.add(cellStyleHandler);
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }
}
