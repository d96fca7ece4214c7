package unnamed;

/**
 * One level of a multi-level string cache (c:lvl). Its points are not read.
 */
public final class ItemElement extends XmlElement2 {
    public ItemElement(int depth, ParseContext context) {
        super(depth, context);
    }
}
