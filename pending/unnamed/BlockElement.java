package unnamed;

/**
 * The scaling of a chart axis (c:scaling). Its children are not read.
 */
public final class BlockElement extends XmlElement2 {
    public BlockElement(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
