package unnamed;

/**
 * Thrown when image data cannot be read while it is being written out.
 */
public final class ImageStreamException extends RuntimeException {
}
