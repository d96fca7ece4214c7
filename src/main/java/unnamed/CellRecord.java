package unnamed;

import org.xml.sax.Attributes;

/**
 * A cell of a sheet's data (c, CT_Cell): its reference (r, "B3"), type (t), style index (s), the
 * text of its value (v) and formula (f), and its inline string (is). Each stays null when absent;
 * formulas are not evaluated, the cached value is used.
 */
public final class CellRecord extends XmlElement2 {
    public String reference;
    public CellType type;
    public Long styleIndex;
    public String value;
    public String formula;
    public RichStringElement inlineString;

    public CellRecord(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        this.reference = attrs.getValue("r");
        String v = attrs.getValue("s");
        if (v != null) {
            this.styleIndex = parseLong(v);
        }
        v = attrs.getValue("t");
        if (v != null) {
            this.type = CellType.parse(v);
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 1048:
                    this.formula = ((XmlElement2) child).getString();
                    return;
                case 1310:
                    this.inlineString = (RichStringElement) child;
                    return;
                case 2346:
                    this.value = ((XmlElement2) child).getString();
                    return;
                case 1036:
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }

    @Override
    public final ElementHandler createChild(final int namespace, final ParseContext context) {
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 1048:
                case 2346:
                    // Only the text of f and v is kept.
                    return new XmlElement2(namespace, context);
                case 1310:
                    return new RichStringElement(namespace, context);
            }
        }
        return super.createChild(namespace, context);
    }
}
