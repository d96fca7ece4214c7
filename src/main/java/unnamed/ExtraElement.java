package unnamed;

/**
 * A series of an area chart (c:ser). Its children are not read.
 */
public final class ExtraElement extends XmlElement2 {
    public ExtraElement(int depth, ParseContext context) {
        super(depth, context);
    }
}
