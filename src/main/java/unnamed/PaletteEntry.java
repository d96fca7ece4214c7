package unnamed;

import org.xml.sax.Attributes;

/**
 * One colour of a workbook's indexed palette (rgbColor, CT_RgbColor): rgbBytes holds the ARGB
 * bytes of its rgb attribute ("FF00FF00" gives FF 00 FF 00), or null when absent.
 */
public final class PaletteEntry extends XmlElement2 {
    public byte[] rgbBytes;

    public PaletteEntry(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String v = attrs.getValue("rgb");
        if (v != null) {
            this.rgbBytes = parseHex(v);
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
