/*
 * Parses the attributes of a shading element into public fields. Two RGB colours, two theme colour
 * references, four theme shade or tint values as byte arrays, and a shading kind are set from the
 * corresponding attributes in the main namespace. Every field is filled only in startElement, and
 * children go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ShadingElement extends XmlElement2 {
    /**
     * Each field stays null when its attribute is absent. The byte-array fields hold parseHex
     * output, not the raw text.
     */
    public RgbColorValue color;
    public byte[] themeFillShadeBytes;
    public RgbColorValue fill;
    public byte[] themeFillTintBytes;
    public ThemeColorRef themeFill;
    public ThemeColorRef themeColor;
    public ShadingKind valueType;
    public byte[] themeShadeBytes;
    public byte[] themeTintBytes;


    public ShadingElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Each attribute is read independently, so any subset may be present. Only the ones found
        // are set.
        String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color");
        if (val != null) {
            color = new RgbColorValue(val);
        }
        String val2 = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fill");
        if (val2 != null) {
            fill = new RgbColorValue(val2);
        }
        String val3 = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor");
        if (val3 != null) {
            // themeColor and themeFill both go through ThemeColorRef.fromXmlValue. Its handling of
            // unknown text is decided there, not here.
            themeColor = ThemeColorRef.fromXmlValue(val3);
        }
        String val4 = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeFill");
        if (val4 != null) {
            themeFill = ThemeColorRef.fromXmlValue(val4);
        }
        String val5 = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeFillShade");
        if (val5 != null) {
            // The four shade and tint attributes are each converted by parseHex into their own
            // byte array.
            themeFillShadeBytes = parseHex(val5);
        }
        String val6 = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeFillTint");
        if (val6 != null) {
            themeFillTintBytes = parseHex(val6);
        }
        String val7 = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade");
        if (val7 != null) {
            themeShadeBytes = parseHex(val7);
        }
        String val8 = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint");
        if (val8 != null) {
            themeTintBytes = parseHex(val8);
        }
        String val9 = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (val9 != null) {
            // The val attribute selects the ShadingKind stored in valueType.
            valueType = ShadingKind.fromXmlValue(val9);
        }

        super.startElement(uri, localName, qName, attributes);
    }
    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        // With only a default branch, every child goes to XmlElement2.
        switch(tagId) {
            default:
                super.attachChild(tagId, childCtx, result);
        }
    }


}
