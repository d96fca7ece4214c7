/*
 * Copies seven unqualified text path attributes into string fields as raw text, without parsing
 * any of them, and then passes the element to the base startElement.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * A VML text path (v:textpath): the WordArt text (string) and its CSS style.
 */
public final class VmlTextPathElement extends XmlElement2 {
    public String text;
    public String style;
    /**
     * fitShape, fitPath, on and trim hold the attribute text as written, so a reader must
     * interpret true/false values itself.
     */
    public String fitShape;
    public String fitPath;
    public String on;
    public String trim;
    public String xScale;

    public VmlTextPathElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attrValue;
        // Each field is assigned only when its attribute is present, so an absent attribute leaves
        // the field null on a new handler.
        if ((attrValue = attrs.getValue("string")) != null) {
            this.text = attrValue;
        }
        if ((attrValue = attrs.getValue("style")) != null) {
            this.style = attrValue;
        }
        if ((attrValue = attrs.getValue("fitshape")) != null) {
            this.fitShape = attrValue;
        }
        if ((attrValue = attrs.getValue("fitpath")) != null) {
            this.fitPath = attrValue;
        }
        if ((attrValue = attrs.getValue("on")) != null) {
            this.on = attrValue;
        }
        if ((attrValue = attrs.getValue("trim")) != null) {
            this.trim = attrValue;
        }
        if ((attrValue = attrs.getValue("xscale")) != null) {
            this.xScale = attrValue;
        }
        // Called last, so the base class sees a handler whose fields are already set.
        super.startElement(uri, localName, qName, attrs);
    }
}
