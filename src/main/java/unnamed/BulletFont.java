package unnamed;

/**
 * A bullet font that follows the text (a:buFontTx).
 */
public final class BulletFont extends XmlElement2 {
    public BulletFont(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
