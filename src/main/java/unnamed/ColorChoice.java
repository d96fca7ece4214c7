/*
 * Stores each depth-0 colour child in the field for its id and hands other ids and other depths to
 * XmlElement2.
 */
package unnamed;

/**
 * Keeps five child kinds and drops 0x4eb. Unlike StyleMatrixReference, it stores 0x6e6 rather than
 * dropping it.
 */
public final class ColorChoice extends XmlElement2 {
    /**
     * Fields are set independently: a later schemeColor does not clear an earlier srgbColor, so
     * more than one may be non-null, and a repeated id replaces the earlier value.
     */
    public PresetColorElement presetColor;
    public SchemeColor schemeColor;
    public ScRgbColor scRgbColor;
    public SrgbColorElement srgbColor;
    public SystemColorElement systemColor;

    public ColorChoice(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        if(depth == 0) {
            switch(context.elementId()) {
                case 0x4eb:
                    return;
                case 0x6e6:
                    this.presetColor = (PresetColorElement)property;
                    return;
                case 0x78f:
                    this.schemeColor = (SchemeColor)property;
                    return;
                case 0x791:
                    this.scRgbColor = (ScRgbColor)property;
                    return;
                case 0x824:
                    this.srgbColor = (SrgbColorElement)property;
                    return;
                case 0x877:
                    this.systemColor = (SystemColorElement)property;
                    return;
            }
        }
        // Each cast above throws ClassCastException if the handler for that id is of another type.
        super.attachChild(depth, context, property);
    }
}
