/*
 * Reads font selection attributes of one element in startElement and stores them in public fields
 * before the base class runs. Each of the four script slots has a plain font name kept as the raw
 * string and a theme slot mapped through ThemeFontSlot.fromXmlValue, while hint goes through
 * ScriptType.fromXmlValue. Children are all forwarded to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FontSettings extends XmlElement2 {
    /**
     * Each theme field stays null when its attribute is absent, even if the matching plain name
     * field is set.
     */
    public ThemeFontSlot asciiTheme;
    public ThemeFontSlot csTheme;
    public ThemeFontSlot eastAsiaTheme;
    public ThemeFontSlot hAnsiTheme;
    public ScriptType hint;
    /**
     * Stored exactly as read, with no parsing, so an empty attribute gives an empty string rather
     * than null.
     */
    public String ascii;
    public String eastAsia;
    public String hAnsi;
    public String cs;

    public FontSettings(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void startElement(String uri, String childContext, String qName, Attributes attributes) {
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ascii");
        if(value != null) {
            this.ascii = value;
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "asciiTheme");
        if(value != null) {
            this.asciiTheme = ThemeFontSlot.fromXmlValue(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cs");
        if(value != null) {
            this.cs = value;
        }

        // The lookup key is cstheme in lower case, and getValue compares names exactly, so only
        // that spelling fills csTheme.
        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cstheme");
        if(value != null) {
            this.csTheme = ThemeFontSlot.fromXmlValue(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsia");
        if(value != null) {
            this.eastAsia = value;
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsiaTheme");
        if(value != null) {
            this.eastAsiaTheme = ThemeFontSlot.fromXmlValue(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnsi");
        if(value != null) {
            this.hAnsi = value;
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnsiTheme");
        if(value != null) {
            this.hAnsiTheme = ThemeFontSlot.fromXmlValue(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hint");
        if(value != null) {
            this.hint = ScriptType.fromXmlValue(value);
        }

        // If any fromXmlValue call throws, the attributes after it stay unread and this call is
        // never reached.
        super.startElement(uri, childContext, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        super.attachChild(namespaceId, childContext, child);
    }
}
