/*
 * Runs a fixed sequence of attribute checks on start, then calls the base startElement. Flags go
 * through NodeFactory.toBooleanObject, and the rest go through the inherited parseHex and
 * parseLong helpers. It keeps no fields and sends every child to XmlElement2.attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SheetProtectionDetailsHandler extends XmlElement2 {
    
    public SheetProtectionDetailsHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        // algorithmName is only looked up and needs no conversion.
        attributes.getValue("algorithmName");
        final String value = attributes.getValue("content");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        final String value2 = attributes.getValue("hashValue");
        if (value2 != null) {
            // If a helper throws on bad input, the later attributes and super.startElement are
            // skipped.
            parseHex(value2);
        }
        final String value3 = attributes.getValue("objects");
        if (value3 != null) {
            NodeFactory.toBooleanObject(value3);
        }
        final String value4 = attributes.getValue("password");
        if (value4 != null) {
            parseHex(value4);
        }
        final String value5 = attributes.getValue("saltValue");
        if (value5 != null) {
            parseHex(value5);
        }
        final String value6 = attributes.getValue("spinCount");
        if (value6 != null) {
            parseLong(value6);
        }
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        super.attachChild(namespace, ctx, elementHandler);
    }
}
