/*
 * Routes the children of one parsed element by parent id and element id, overriding both the child
 * factory and the attach step of XmlElement2 for parent 24 only; other parents keep the base
 * behaviour unchanged.
 */
package unnamed;

public final class SlideConnectionShapeElement extends XmlElement2 {
    public ShapePropertiesElement properties;
    public ShapeStyleElement styleRef;

    public SlideConnectionShapeElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        // 2065 and 2125 are stored, replacing any earlier child of the same id; 1036 and 1591 are
        // dropped.
        if (i == 24) {
            // The id is read once; the four checks test distinct values, so their order does not
            // change the outcome.
            int elementId = parseContext.getElementId();
            if (elementId == 1036) {
                return;
            }
            if (elementId == 1591) {
                return;
            }
            if (elementId == 2065) {
                // This cast and the one for 2125 throw ClassCastException if the factory built
                // another handler type for that id.
                this.properties = (ShapePropertiesElement) handler;
                return;
            }
            if (elementId == 2125) {
                this.styleRef = (ShapeStyleElement) handler;
                return;
            }
        }
        super.attachChild(i, parseContext, handler);
    }

    @Override
    public final ElementHandler createChild(int i, ParseContext parseContext) {
        // Only id 1036 under i 24 gets a ModAttrHandler, which attachChild then drops.
        if (i != 24 || parseContext.getElementId() != 1036) {
            return super.createChild(i, parseContext);
        }
        return new ModAttrHandler(i, parseContext);
    }
}
