/*
 * Reads the prstMaterial attribute through MaterialPreset.fromXmlValue before the base class sees
 * the start tag. When attachChild is called with first argument 0, it drops child tokens 488, 1036
 * and 1375, so those children are neither kept nor passed on; all other children reach
 * XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class Cell3dElement extends XmlElement2 {
    public Cell3dElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("prstMaterial");
        if (value != null) {
            MaterialPreset.fromXmlValue(value);
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 488:
                case 1036:
                case 1375:
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
