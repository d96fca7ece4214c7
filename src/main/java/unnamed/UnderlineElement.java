/*
 * Reads up to five main-namespace attributes of a start tag, converting each one only when it is
 * present, then calls the base startElement. color becomes an RgbColorValue and val becomes an
 * UnderlineType, both kept in public fields. themeColor, themeShade and themeTint are parsed but
 * not kept.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler for elements with the color / themeColor / themeShade /
 * themeTint / val attributes.
 */
public final class UnderlineElement extends XmlElement2 {

    /**
     * Stays null when the tag has no color attribute.
     */
    public RgbColorValue colorValue;
    /**
     * Holds the UnderlineType parsed from val, and stays null when val is absent.
     */
    public UnderlineType colorTheme;

    public UnderlineElement(int elementId, ParseContext context1) {
        super(elementId, context1);
    }

    @Override
    public final void startElement(String ns, String localName, String qName, Attributes attrs) {
        String s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color");
        if (s2 != null) {
            this.colorValue = new RgbColorValue(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor");
        if (s2 != null) {
            // The ThemeColorRef result and both parseHex results below are not stored by this
            // handler.
            ThemeColorRef.fromXmlValue(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade");
        if (s2 != null) {
            parseHex(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint");
        if (s2 != null) {
            parseHex(s2);
        }

        s2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (s2 != null) {
            this.colorTheme = UnderlineType.fromXmlValue(s2);
        }
        // The base class is called last, after both fields have been set.
        super.startElement(ns, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementId, ParseContext context1, ElementHandler child) {
        super.attachChild(elementId, context1, child);
    }
}
