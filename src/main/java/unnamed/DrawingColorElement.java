package unnamed;

/**
 * Each field keeps only the last child seen for its token, so a repeated child replaces the
 * earlier one.
 */
public final class DrawingColorElement extends XmlElement2 {
    public PresetColorElement contour;
    public SchemeColor lightRig;
    public ScRgbColor bevel;
    public SrgbColorElement material;
    public SystemColorElement scene;

    public DrawingColorElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        // Only the first argument 0 is matched here. A handler of the wrong class for its token
        // fails the cast with ClassCastException.
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                // Consumed without being stored.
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
