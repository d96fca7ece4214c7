package unnamed;

/**
 * The non-visual properties of a SmartArt drawing's shape (dsp:nvSpPr): its id and name (cNvPr)
 * and its shape locks (cNvSpPr).
 */
public final class DrawingShapeInfo extends XmlElement2 {
    public NonVisualPropertiesHandler identity;
    public NonVisualShapeHandler locks;

    public DrawingShapeInfo(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
        if (namespace == 36) {
            switch (context.getElementId()) {
                case 587: // cNvPr
                    this.identity = (NonVisualPropertiesHandler) child;
                    return;
                case 588: // cNvSpPr
                    this.locks = (NonVisualShapeHandler) child;
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }
}
