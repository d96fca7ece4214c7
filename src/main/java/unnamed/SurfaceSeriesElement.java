package unnamed;

/**
 * A series of a surface chart (c:ser). Its children are not read.
 */
public final class SurfaceSeriesElement extends XmlElement2 {
    public SurfaceSeriesElement(int depth, ParseContext context) {
        super(depth, context);
    }
}
