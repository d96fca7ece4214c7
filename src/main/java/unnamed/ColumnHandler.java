/*
 * Reads one element's attributes on start, keeping min, max, hidden, style and width in public
 * fields and only checking the others, then calls the base startElement. attachChild adds nothing
 * of its own.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ColumnHandler extends XmlElement2 {
    public Long    style;
    /**
     * Primitive, so it is 0 when min is absent; for min="2" max="5" the fields become 2 and 5.
     */
    public long    min;
    /**
     * Null when width is absent; otherwise set through the inherited parseDouble.
     */
    public Double  width;
    public long    max;
    /**
     * Null unless hidden is present, so an absent flag and false stay distinguishable.
     */
    public Boolean hidden;
    
    public ColumnHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("bestFit");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        final String value2 = attributes.getValue("collapsed");
        if (value2 != null) {
            NodeFactory.toBooleanObject(value2);
        }
        final String value3 = attributes.getValue("customWidth");
        if (value3 != null) {
            NodeFactory.toBooleanObject(value3);
        }
        final String value4 = attributes.getValue("hidden");
        if (value4 != null) {
            this.hidden = NodeFactory.toBooleanObject(value4);
        }
        final String value5 = attributes.getValue("max");
        if (value5 != null) {
            // max is parsed before min, so a malformed max such as "3.5" throws
            // NumberFormatException before min or any later attribute is read.
            this.max = Long.parseLong(value5);
        }
        final String value6 = attributes.getValue("min");
        if (value6 != null) {
            this.min = Long.parseLong(value6);
        }
        final String value7 = attributes.getValue("outlineLevel");
        if (value7 != null) {
            parseShort(value7);
        }
        final String value8 = attributes.getValue("phonetic");
        if (value8 != null) {
            NodeFactory.toBooleanObject(value8);
        }
        final String value9 = attributes.getValue("style");
        if (value9 != null) {
            this.style = parseLong(value9);
        }
        final String value10 = attributes.getValue("width");
        if (value10 != null) {
            this.width = parseDouble(value10);
        }
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        super.attachChild(namespace, ctx, elementHandler);
    }
    
}
