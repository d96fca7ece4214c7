/*
 * At start it saves the pos attribute only when present, leaving position null otherwise. In
 * attachChild, with first argument 0, it routes tokens 1766, 1935, 1937, 2084 and 2167 into typed
 * fields, swallows 1259, and passes other children to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Stores the pos attribute verbatim, plus the same five children as DrawingColorElement.
 */
public final class PositionedEntry extends XmlElement2 {
    public String position;
    public PresetColorElement contour;
    public SchemeColor lightRig;
    public ScRgbColor bevel;
    public SrgbColorElement material;
    public SystemColorElement scene;

    public PositionedEntry(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("pos");
        if (value != null) {
            this.position = value;
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                // Each token maps to one field whose type decides the cast: 1766 goes to contour
                // as a PresetColorElement and 1935 to lightRig as a SchemeColor. A handler of
                // another class throws ClassCastException, and a repeated token overwrites the
                // earlier one.
                case 1259:
                    return;
                case 1766:
                    this.contour = (PresetColorElement) elementHandler;
                    return;
                case 1935:
                    this.lightRig = (SchemeColor) elementHandler;
                    return;
                case 1937:
                    this.bevel = (ScRgbColor) elementHandler;
                    return;
                case 2084:
                    this.material = (SrgbColorElement) elementHandler;
                    return;
                case 2167:
                    this.scene = (SystemColorElement) elementHandler;
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
