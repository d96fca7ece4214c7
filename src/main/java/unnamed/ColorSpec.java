/*
 * Reads a color definition's attributes when its element opens and keeps indexed, rgb, theme and
 * tint in public fields for later readers; auto is parsed but not stored. Each field stays null
 * when its attribute is absent, so a reader can tell which color form was given.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ColorSpec extends XmlElement2 {
    public Long indexed;
    public byte[] rgb;
    public Long theme;
    public Double tint;

    public ColorSpec(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        String auto = attrs.getValue("auto");
        if(auto != null) {
            NodeFactory.toBooleanObject(auto);
        }
        String indexed = attrs.getValue("indexed");
        if(indexed != null) {
            this.indexed = parseLong(indexed);
        }
        String rgb = attrs.getValue("rgb");
        if(rgb != null) {
            // The hex text becomes a byte array through the inherited parseHex, not a number.
            this.rgb = parseHex(rgb);
        }
        String theme = attrs.getValue("theme");
        if(theme != null) {
            this.theme = parseLong(theme);
        }
        String tint = attrs.getValue("tint");
        if(tint != null) {
            this.tint = parseDouble(tint);
        }
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        // No child is collected here; all children go to the superclass.
        super.attachChild(parentUri, context, child);
    }

}
