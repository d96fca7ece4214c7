package unnamed;

import org.xml.sax.Attributes;

/**
 * The underline of a font or run (u, CT_UnderlineProperty). Its presence underlines the text; the
 * style in val is converted when present and not kept.
 */
public final class UnderlineProp extends XmlElement2 {

    public UnderlineProp(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String v = attrs.getValue("val");
        if (v != null) {
            UnderlineStyle.parse(v);
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
