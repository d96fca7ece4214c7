/*
 * Reads twelve theme colour slot attributes from one element's start tag into public fields,
 * converting each present value with ThemeColorSlot.fromXmlValue, and then lets the base class
 * handle the tag. Child elements go to the base class except one token at child kind 0, which is
 * dropped.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * A colour field stays null when its attribute is absent. Every value is converted through
 * ThemeColorSlot.fromXmlValue.
 */
public final class ColorMappingElement extends XmlElement2 {
    public ThemeColorSlot text2;
    public ThemeColorSlot accent1;
    public ThemeColorSlot accent2;
    public ThemeColorSlot accent3;
    public ThemeColorSlot accent4;
    public ThemeColorSlot accent5;
    public ThemeColorSlot accent6;
    public ThemeColorSlot bg1;
    public ThemeColorSlot bg2;
    public ThemeColorSlot followedHyperlink;
    public ThemeColorSlot hyperlink;
    public ThemeColorSlot text1;

    public ColorMappingElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        // Each lookup is by unqualified attribute name. A present value overwrites the field even
        // if it was set before, and an absent one leaves the field untouched, so a second call on
        // the same element keeps earlier values.
        String value = attributes.getValue("accent1");
        if (value != null) {
            this.accent1 = ThemeColorSlot.fromXmlValue(value);
        }
        String value2 = attributes.getValue("accent2");
        if (value2 != null) {
            this.accent2 = ThemeColorSlot.fromXmlValue(value2);
        }
        String value3 = attributes.getValue("accent3");
        if (value3 != null) {
            this.accent3 = ThemeColorSlot.fromXmlValue(value3);
        }
        String value4 = attributes.getValue("accent4");
        if (value4 != null) {
            this.accent4 = ThemeColorSlot.fromXmlValue(value4);
        }
        String value5 = attributes.getValue("accent5");
        if (value5 != null) {
            this.accent5 = ThemeColorSlot.fromXmlValue(value5);
        }
        String value6 = attributes.getValue("accent6");
        if (value6 != null) {
            this.accent6 = ThemeColorSlot.fromXmlValue(value6);
        }
        String value7 = attributes.getValue("bg1");
        if (value7 != null) {
            this.bg1 = ThemeColorSlot.fromXmlValue(value7);
        }
        String value8 = attributes.getValue("bg2");
        if (value8 != null) {
            this.bg2 = ThemeColorSlot.fromXmlValue(value8);
        }
        // The attribute names are shorter than the fields they fill: folHlink goes to
        // followedHyperlink, hlink to hyperlink, tx1 to text1 and tx2 to text2.
        String value9 = attributes.getValue("folHlink");
        if (value9 != null) {
            this.followedHyperlink = ThemeColorSlot.fromXmlValue(value9);
        }
        String value10 = attributes.getValue("hlink");
        if (value10 != null) {
            this.hyperlink = ThemeColorSlot.fromXmlValue(value10);
        }
        String value11 = attributes.getValue("tx1");
        if (value11 != null) {
            this.text1 = ThemeColorSlot.fromXmlValue(value11);
        }
        String value12 = attributes.getValue("tx2");
        if (value12 != null) {
            this.text2 = ThemeColorSlot.fromXmlValue(value12);
        }
        // All fields are filled before the base class sees the attributes.
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        // Only token 1036 is dropped. Every other child goes to the base class.
        if (i == 0) {
            // The token is checked only for child kind 0, so any other kind, even with this token,
            // reaches the base class unchanged.
            switch (parseContext.getTokenId()) {
                case 1036:
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
