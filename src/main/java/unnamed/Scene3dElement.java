/*
 * Keeps the depth-0 camera child (id 0x265), drops 0x1ca, 0x40c and 0x55f, and passes the rest to
 * XmlElement2.
 */
package unnamed;

public final class Scene3dElement extends XmlElement2 {
    public Camera camera;

    public Scene3dElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        if(depth == 0) {
            switch(context.elementId()) {
                case 0x1ca:
                case 0x40c:
                case 0x55f:
                    return;
                case 0x265:
                    // A repeated camera replaces the earlier one; a handler that is not a Camera
                    // throws ClassCastException.
                    this.camera = (Camera)property;
                    return;
            }
        }
        super.attachChild(depth, context, property);
    }
}
