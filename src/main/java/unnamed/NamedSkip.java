/*
 * Reads the name attribute when the start tag arrives. When attachChild is called with first
 * argument 0, it swallows tokens 1259, 1766, 1935, 1937, 2084 and 2167, the same six tokens that
 * DrawingColorElement routes; other children go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NamedSkip extends XmlElement2 {
    public NamedSkip(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        attributes.getValue("name");
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 1259:
                case 1766:
                case 1935:
                case 1937:
                case 2084:
                case 2167:
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
