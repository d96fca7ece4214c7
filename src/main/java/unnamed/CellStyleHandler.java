/*
 * Reads a style element's attributes on start in a fixed order, then defers to the base class;
 * nothing is stored in fields. Namespace 28 children with id 1036 are accepted and dropped, and
 * other children go to XmlElement2.attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CellStyleHandler extends XmlElement2 {
    
    public CellStyleHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("builtinId");
        if (value != null) {
            parseLong(value);
        }
        final String value2 = attributes.getValue("customBuiltin");
        if (value2 != null) {
            NodeFactory.toBooleanObject(value2);
        }
        final String value3 = attributes.getValue("hidden");
        if (value3 != null) {
            NodeFactory.toBooleanObject(value3);
        }
        final String value4 = attributes.getValue("iLevel");
        if (value4 != null) {
            parseLong(value4);
        }
        // name is only looked up; no conversion applies, so it cannot fail here.
        attributes.getValue("name");
        final String value5 = attributes.getValue("xfId");
        if (value5 != null) {
            // xfId uses Long.parseLong directly, so text like "12a" throws NumberFormatException
            // and super.startElement is skipped.
            Long.parseLong(value5);
        }
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    // Returning here keeps id 1036 children away from the base class handler.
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
