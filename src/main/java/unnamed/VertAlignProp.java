package unnamed;

import org.xml.sax.Attributes;

/**
 * The vertical position of a font or run (vertAlign, CT_VerticalAlignFontProperty): value holds
 * val (baseline, superscript or subscript), or null when absent.
 */
public final class VertAlignProp extends XmlElement2 {
    public VerticalAlignKind value;

    public VertAlignProp(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String v = attrs.getValue("val");
        if (v != null) {
            this.value = VerticalAlignKind.parseVerticalAlign(v);
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
