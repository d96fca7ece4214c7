package unnamed;

/**
 * A series of a surface chart (c:ser). Its children are not read.
 */
public final class ConversationElement extends XmlElement2 {
    public ConversationElement(int depth, ParseContext context) {
        super(depth, context);
    }
}
