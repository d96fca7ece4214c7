package unnamed;

/**
 * A scale factor (sx, sy) of a 2-D scale: a ratio whose parts are not read.
 */
public final class ScaleFactorElement extends XmlElement2 {
    public ScaleFactorElement(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
