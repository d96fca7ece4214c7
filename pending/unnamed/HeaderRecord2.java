package unnamed;

/**
 * The bar direction element of a bar chart (barDir). Its value is not read.
 */
public final class HeaderRecord2 extends XmlElement2 {
    public HeaderRecord2(int depth, ParseContext context) {
        super(depth, context);
    }
}
