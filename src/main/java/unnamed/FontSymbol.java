/*
 * Reads the char and font attributes of a WordprocessingML element when it starts. char is turned
 * into bytes by parseHex, and font is stored as given. Each field stays null when its attribute is
 * absent.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FontSymbol extends XmlElement2 {
    public String fontName;
    public byte[] charCode;

    public FontSymbol(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    @Override
    public final void startElement(String ns, String local, String qName, Attributes attrs) {
        String char_ = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "char");
        if (char_ != null) {
            this.charCode = parseHex(char_);
        }
        String font = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "font");
        if (font != null) {
            this.fontName = font;
        }
        // Both attributes are stored before the base class sees the start event.
        super.startElement(ns, local, qName, attrs);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        super.attachChild(uri, ctx, child);
    }
}
