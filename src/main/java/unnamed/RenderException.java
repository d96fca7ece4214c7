package unnamed;

/**
 * A drawing step failed while a page was rendered; the renderer gives up the shape or image and
 * marks itself failed.
 */
public class RenderException extends RuntimeException {
}
