package unnamed;

/**
 * An empty marker element (noFill): its presence is all that is read.
 */
public final class NoFillElement extends XmlElement2 {
    public NoFillElement(int depth, ParseContext context) {
        super(depth, context);
    }
}
