/*
 * Reads the attributes in startElement, then hands them on to XmlElement2.startElement. horizontal
 * and vertical go through their enums' parsers, indent and textRotation through parseLong, and
 * wrapText through NodeFactory.toBooleanObject.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * The alignment of a cell format (alignment, CT_CellAlignment). The kept attributes stay null when
 * absent; textRotation is kept as rotation.
 */
public final class AlignmentHandler extends XmlElement2 {
    public HorizontalAlignment horizontal;
    public VerticalAlignment vertical;
    /**
     * Boxed types, so an attribute that is absent stays null rather than reading as 0 or false.
     */
    public Long indent;
    public Long rotation;
    public Boolean wrapText;

    public AlignmentHandler(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String v = attrs.getValue("horizontal");
        // Each field is set only when its attribute is present; an absent attribute keeps the
        // field's current value.
        if (v != null) {
            this.horizontal = HorizontalAlignment.fromXmlValue(v);
        }
        v = attrs.getValue("vertical");
        if (v != null) {
            this.vertical = VerticalAlignment.parse(v);
        }
        v = attrs.getValue("indent");
        if (v != null) {
            this.indent = parseLong(v);
        }
        v = attrs.getValue("textRotation");
        if (v != null) {
            this.rotation = parseLong(v);
        }
        v = attrs.getValue("wrapText");
        if (v != null) {
            this.wrapText = NodeFactory.toBooleanObject(v);
        }
        v = attrs.getValue("shrinkToFit");
        if (v != null) {
            NodeFactory.toBooleanObject(v);
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
