package unnamed;

import org.xml.sax.Attributes;

/**
 * One text column of a section (w:col): its width and the space after it.
 */
public final class ColumnDefinition extends XmlElement2 {
    /**
     * Each stays null when its attribute is absent.
     */
    public EmuLength width;
    public EmuLength space;

    public ColumnDefinition(int tagId, ParseContext context) {
        super(tagId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
        if (value != null) {
            this.width = new EmuLength(value);
        }
        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space");
        if (value != null) {
            this.space = new EmuLength(value);
        }
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int tagId, ParseContext context, ElementHandler child) {
        super.attachChild(tagId, context, child);
    }
}
