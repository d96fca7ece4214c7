package unnamed;

/**
 * The drawing of a SmartArt diagram as last laid out by its editor (dsp:drawing): its shape tree.
 */
public final class DiagramDrawingElement extends XmlElement2 {
    public DiagramGroupShapeElement dataModel;

    public DiagramDrawingElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
        if (namespace == 36 && context.getElementId() == 2067) { // spTree
            this.dataModel = (DiagramGroupShapeElement) child;
            return;
        }
        super.attachChild(namespace, context, child);
    }
}
