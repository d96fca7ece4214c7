package unnamed;

/**
 * A PDF file or one of its objects could not be read as the specification describes.
 */
public class PdfException extends Exception {
  private static final long serialVersionUID = 1L;

  public PdfException(String message) {
    super(message);
  }
}
