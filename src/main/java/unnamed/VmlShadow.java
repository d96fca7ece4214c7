package unnamed;

import org.xml.sax.Attributes;

/**
 * A VML shadow (v:shadow): whether it is on, its colors and its type. A field stays null when its
 * attribute is absent.
 */
public final class VmlShadow extends XmlElement2 {
    public String on;
    public String color;
    public String color2;
    public ShadowType fillType;

    public VmlShadow(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        this.on = attributes.getValue("on");
        this.color = attributes.getValue("color");
        this.color2 = attributes.getValue("color2");
        String attr = attributes.getValue("type");
        if (attr != null) {
            this.fillType = ShadowType.fromString(attr);
        }
        super.startElement(uri, localName, qName, attributes);
    }
}
