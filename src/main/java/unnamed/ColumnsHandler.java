/*
 * Collects XCoordElement children (namespace 28, id 1057) into columns in attach order, checking
 * an optional count attribute on start. Other children go to XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ColumnsHandler extends XmlElement2 {
    /**
     * Null when no id 1057 child arrives; otherwise one entry per child, duplicates kept.
     */
    private List columns;
    
    public ColumnsHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("count");
        if (value != null) {
            parseLong(value);
        }
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 1057: {
                        // The cast fails with ClassCastException if id 1057 is paired with another
                        // handler type.
                        final XCoordElement xCoordElement = (XCoordElement)elementHandler;
                        if (this.columns == null) {
                            this.columns = new ArrayList();
                        }
                        this.columns.add(xCoordElement);
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }
    
}
