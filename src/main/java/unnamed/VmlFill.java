/*
 * Copies the attributes of a fill element into public fields, then hands the element to
 * XmlElement2. Only angle and type are converted; every other attribute is kept as the raw text.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * A VML fill (v:fill): the raw attribute values the shape applies. A field stays null when its
 * attribute is absent.
 */
public final class VmlFill extends XmlElement2 {
    private static final String REL_NS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

    public Double angle;
    public String color;
    public String opacity;
    public String color2;
    public String opacity2;
    public String focus;
    public String on;
    /**
     * r:id of the fill picture.
     */
    public String relId;
    public FillType fillType;

    public VmlFill(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        // Double.valueOf turns "45" into 45.0 and throws NumberFormatException on text such as
        // "ninety".
        String attr = attrs.getValue("angle");
        if (attr != null) {
            this.angle = Double.valueOf(attr);
        }
        // These assignments have no null check, so a missing attribute sets its field to null.
        this.color = attrs.getValue("color");
        this.opacity = attrs.getValue("opacity");
        this.color2 = attrs.getValue("color2");
        // The Office-namespace opacity2 is tried first. The unprefixed name is read only when that
        // lookup returns null, so the namespaced value wins when both are present.
        this.opacity2 = attrs.getValue("urn:schemas-microsoft-com:office:office", "opacity2");
        if (this.opacity2 == null) {
            this.opacity2 = attrs.getValue("opacity2");
        }
        this.focus = attrs.getValue("focus");
        this.on = attrs.getValue("on");
        this.relId = attrs.getValue(REL_NS, "id");
        attr = attrs.getValue("type");
        if (attr != null) {
            this.fillType = FillType.fromString(attr);
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
