package unnamed;

import org.xml.sax.Attributes;

/**
 * A VML text box (v:textbox): its style, its inset list, its inset mode and its content
 * (w:txbxContent).
 */
public final class VmlTextboxElement extends XmlElement2 {
    public String style;
    /**
     * inset: the left, top, right and bottom insets as a list of lengths; null when absent.
     */
    public String bounds;
    /**
     * o:insetmode; null when absent.
     */
    public InsetMode fitMode;
    public TextBoxContent startMarker;

    public VmlTextboxElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        this.style = attributes.getValue("style");
        this.bounds = attributes.getValue("inset");
        String attr = attributes.getValue("urn:schemas-microsoft-com:office:office", "insetmode");
        if (attr != null) {
            this.fitMode = InsetMode.fromValue(attr);
        }
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
        if (context.getElementId() == 2303) { // txbxContent
            this.startMarker = (TextBoxContent) child;
            return;
        }
        super.attachChild(namespace, context, child);
    }
}
