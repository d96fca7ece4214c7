package unnamed;

/**
 * w:activeWritingStyle in the document settings: the writing style a language used when the
 * document was saved. The settings keep it in their list; nothing of it is read.
 */
public final class ActiveWritingStyleElement extends XmlElement2 {
    public ActiveWritingStyleElement(int tagId, ParseContext context) {
        super(tagId, context);
    }
}
