package unnamed;

import org.xml.sax.Attributes;

public final class TypeAttributeHandler extends RelationshipIdHolder {

    /**
     * Null when the type attribute is absent. It is set before the RelationshipIdHolder startElement
     * runs.
     */
    public HeaderFooterType type;  // attr: type

    public TypeAttributeHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void startElement(String ns, String ln, String qn, Attributes attrs) {
        String typeValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
        if (typeValue != null) {
            type = HeaderFooterType.fromValue(typeValue);
        }
        super.startElement(ns, ln, qn, attrs);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        super.attachChild(p, ctx, child);
    }
}
