package unnamed;

/**
 * The manual layout of a chart element (c:manualLayout). Its children are not read.
 */
public final class WorkbookElement extends XmlElement2 {
    public WorkbookElement(int depth, ParseContext context) {
        super(depth, context);
    }
}
