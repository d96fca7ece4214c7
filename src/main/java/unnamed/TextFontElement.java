package unnamed;

import org.xml.sax.Attributes;

/**
 * A text font element (latin, ea, cs, sym, buFont): the typeface it names.
 */
public final class TextFontElement extends XmlElement2 {
    /**
     * The typeface attribute; null when absent.
     */
    public String value;

    public TextFontElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr = attrs.getValue("typeface");
        if (attr != null) {
            this.value = attr;
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
