package unnamed;

/**
 * An empty marker element (noFill): its presence is all that is read.
 */
public final class Scene3D extends XmlElement2 {
    public Scene3D(int depth, ParseContext context) {
        super(depth, context);
    }
}
