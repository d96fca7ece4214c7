/*
 * Signals a PDF file that is damaged and could not be repaired; only this package can create it.
 */
package unnamed;

public final class DamagedPdfException extends PdfException {
  private static final long serialVersionUID = 1L;

  /*package*/ DamagedPdfException() {
    super("PDF file is damaged and couldn't be repaired");
  }
}
