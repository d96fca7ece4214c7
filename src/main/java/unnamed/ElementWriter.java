package unnamed;

/**
 * The target of an image element handed to ElementVisitor.visitImage.
 */
public interface ElementWriter {
}
