/*
 * Parses the val attribute into a StyleValue at element start and keeps it in a public field. It
 * defers everything else to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class StyleValueElement extends XmlElement2 {
    /**
     * Stays null when val is absent.
     */
    public StyleValue styleValue;

    public StyleValueElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("val");
        if (value != null) {
            this.styleValue = StyleValue.parse(value);
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        super.attachChild(i, parseContext, handler);
    }
}
