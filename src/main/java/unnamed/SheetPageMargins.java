/*
 * Reads six attributes of the same names from the start tag into double fields, parsing each with
 * Double.parseDouble, then hands the tag to the base class's startElement.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * A sheet's pageMargins element (CT_PageMargins): the six margins in inches. All six attributes
 * are required by the schema; an absent one stays 0.
 */
public final class SheetPageMargins extends XmlElement2 {
    public double left;
    public double right;
    public double top;
    public double bottom;
    public double header;
    public double footer;

    public SheetPageMargins(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        // Malformed text such as "0.7in" throws NumberFormatException here, so the remaining
        // attributes and super.startElement are skipped, while margins already parsed keep their
        // values.
        String v = attrs.getValue("left");
        if (v != null) {
            this.left = Double.parseDouble(v);
        }
        v = attrs.getValue("right");
        if (v != null) {
            this.right = Double.parseDouble(v);
        }
        v = attrs.getValue("top");
        if (v != null) {
            this.top = Double.parseDouble(v);
        }
        v = attrs.getValue("bottom");
        if (v != null) {
            this.bottom = Double.parseDouble(v);
        }
        v = attrs.getValue("header");
        if (v != null) {
            this.header = Double.parseDouble(v);
        }
        v = attrs.getValue("footer");
        if (v != null) {
            this.footer = Double.parseDouble(v);
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
