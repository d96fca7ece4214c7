package unnamed;

/**
 * The source of a text element handed to ElementVisitor.visitText.
 */
public interface ElementReader {
}
