package unnamed;

/**
 * A chart series marker (c:marker). The series that holds it keeps it as its options; nothing
 * reads its children, so they reach the base class.
 */
public final class ComponentAttacher extends XmlElement2 {

    public ComponentAttacher(int depth, ParseContext context) {
        super(depth, context);
    }
}
