/*
 * Keeps the tabSelected flag in a public field and checks workbookViewId, zoomScale and zoomToFit
 * on start. Namespace 28 children with id 1036 are consumed, and others go to
 * XmlElement2.attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SheetViewHandler extends XmlElement2 {
    /**
     * Null when tabSelected is absent, so readers can tell a missing flag from an explicit false.
     */
    public Boolean tabSelected;

    public SheetViewHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("tabSelected");
        if (value != null) {
            this.tabSelected = NodeFactory.toBooleanObject(value);
        }
        final String value2 = attributes.getValue("workbookViewId");
        if (value2 != null) {
            // workbookViewId goes through Long.parseLong, so text like "1a" throws
            // NumberFormatException before zoomScale is read.
            Long.parseLong(value2);
        }
        final String value3 = attributes.getValue("zoomScale");
        if (value3 != null) {
            parseLong(value3);
        }
        final String value4 = attributes.getValue("zoomToFit");
        if (value4 != null) {
            NodeFactory.toBooleanObject(value4);
        }
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 1036: {
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }
    
}
