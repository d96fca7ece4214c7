package unnamed;

/**
 * The file is not a PDF document, or its structure (header, cross-reference data, trailer) can't
 * be read.
 */
public class PdfParseException extends PdfException {
  private static final long serialVersionUID = 1L;

  public PdfParseException(String message) {
    super(message);
  }
}
