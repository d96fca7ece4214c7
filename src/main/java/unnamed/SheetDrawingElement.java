package unnamed;

import org.xml.sax.Attributes;

/**
 * A sheet's drawing element (CT_Drawing): value holds its relationship id (r:id), or null.
 */
public final class SheetDrawingElement extends XmlElement2 {
    public String value;

    public SheetDrawingElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        this.value = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        super.startElement(uri, localName, qName, attrs);
    }
}
