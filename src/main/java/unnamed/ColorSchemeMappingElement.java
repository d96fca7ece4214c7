/*
 * Reads twelve theme mapping attributes from the element's start tag, converting each present
 * value with ThemeColorScheme.fromXmlValue into the matching field, and then passes the tag to the
 * base class. It adds no child handling of its own.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * The document's color scheme mapping (w:clrSchemeMapping in settings): for each mapped name the
 * theme slot it takes. A field stays null when its attribute is absent.
 */
public final class ColorSchemeMappingElement extends XmlElement2 {
    /**
     * Attributes are looked up by namespace URI and local name, so an attribute outside this
     * WordprocessingML namespace is not found and leaves its field null.
     */
    private static final String WORD_NS = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";

    public ThemeColorScheme bg1;
    public ThemeColorScheme text1;
    public ThemeColorScheme bg2;
    public ThemeColorScheme text2;
    public ThemeColorScheme accent1;
    public ThemeColorScheme accent2;
    public ThemeColorScheme accent3;
    public ThemeColorScheme accent4;
    public ThemeColorScheme accent5;
    public ThemeColorScheme accent6;
    public ThemeColorScheme hyperlink;
    public ThemeColorScheme followedHyperlink;

    public ColorSchemeMappingElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        // One variable is reused for every lookup. Each value is tested for null before
        // conversion, and a present value replaces whatever the field already held.
        String attr;
        attr = attrs.getValue(WORD_NS, "bg1");
        if (attr != null) {
            this.bg1 = ThemeColorScheme.fromXmlValue(attr);
        }
        // The attribute is named t1 and fills text1, and t2 fills text2 in the same way. Every
        // other attribute has the same name as its field.
        attr = attrs.getValue(WORD_NS, "t1");
        if (attr != null) {
            this.text1 = ThemeColorScheme.fromXmlValue(attr);
        }
        attr = attrs.getValue(WORD_NS, "bg2");
        if (attr != null) {
            this.bg2 = ThemeColorScheme.fromXmlValue(attr);
        }
        attr = attrs.getValue(WORD_NS, "t2");
        if (attr != null) {
            this.text2 = ThemeColorScheme.fromXmlValue(attr);
        }
        attr = attrs.getValue(WORD_NS, "accent1");
        if (attr != null) {
            this.accent1 = ThemeColorScheme.fromXmlValue(attr);
        }
        attr = attrs.getValue(WORD_NS, "accent2");
        if (attr != null) {
            this.accent2 = ThemeColorScheme.fromXmlValue(attr);
        }
        attr = attrs.getValue(WORD_NS, "accent3");
        if (attr != null) {
            this.accent3 = ThemeColorScheme.fromXmlValue(attr);
        }
        attr = attrs.getValue(WORD_NS, "accent4");
        if (attr != null) {
            this.accent4 = ThemeColorScheme.fromXmlValue(attr);
        }
        attr = attrs.getValue(WORD_NS, "accent5");
        if (attr != null) {
            this.accent5 = ThemeColorScheme.fromXmlValue(attr);
        }
        attr = attrs.getValue(WORD_NS, "accent6");
        if (attr != null) {
            this.accent6 = ThemeColorScheme.fromXmlValue(attr);
        }
        attr = attrs.getValue(WORD_NS, "hyperlink");
        if (attr != null) {
            this.hyperlink = ThemeColorScheme.fromXmlValue(attr);
        }
        attr = attrs.getValue(WORD_NS, "followedHyperlink");
        if (attr != null) {
            this.followedHyperlink = ThemeColorScheme.fromXmlValue(attr);
        }
        // All fields are set before the base class handles the attributes.
        super.startElement(uri, localName, qName, attrs);
    }
}
