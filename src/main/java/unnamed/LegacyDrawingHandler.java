package unnamed;

import org.xml.sax.Attributes;

/**
 * A sheet's legacyDrawing element (CT_LegacyDrawing, the VML drawing of comments and controls):
 * value holds its relationship id (r:id), or null.
 */
public final class LegacyDrawingHandler extends XmlElement2 {
    public String value;

    public LegacyDrawingHandler(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        this.value = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        super.startElement(uri, localName, qName, attrs);
    }
}
