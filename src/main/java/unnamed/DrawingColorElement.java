/*
 * Sorts children that arrive with first argument 0 into one field per token id. Tokens 1766, 1935,
 * 1937, 2084 and 2167 each fill their own field, 1259 is swallowed without being stored, and other
 * tokens go on to XmlElement2.
 */
package unnamed;

public final class DrawingColorElement extends XmlElement2 {
    public PresetColorElement presetColor;
    public SchemeColor schemeColor;
    public ScRgbColor scrgbColor;
    public SrgbColorElement srgbColor;
    public SystemColorElement systemColor;

    public DrawingColorElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                // Token 1259 returns early, so such a child is kept by neither this element nor
                // the base class.
                case 1259:
                    return;
                case 1766:
                    this.presetColor = (PresetColorElement) elementHandler;
                    return;
                case 1935:
                    this.schemeColor = (SchemeColor) elementHandler;
                    return;
                case 1937:
                    this.scrgbColor = (ScRgbColor) elementHandler;
                    return;
                case 2084:
                    this.srgbColor = (SrgbColorElement) elementHandler;
                    return;
                case 2167:
                    this.systemColor = (SystemColorElement) elementHandler;
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
