/*
 * Prints a document by running its element stream through a PrintDocumentHandler that targets the
 * given print device and job settings.
 */
package unnamed;

public final class DocumentRenderer {
  private final int resolution = 600;
  private ChannelSource wordDocument;
  private PrintDevice printer;
  private JobSettings fontTable;

  /**
   * Creates a new instance of DocumentRenderer
   */
  public DocumentRenderer(ChannelSource document, PrintDevice printJob,
      JobSettings options) {
    wordDocument = document;
    printer = printJob;
    fontTable = options;
    // Both the printer and the document are required; a null for either throws
    // NullPointerException after the fields are assigned.
    if (printer == null) {
      throw new NullPointerException("null printer");
    }
    if (wordDocument == null) {
      throw new NullPointerException("null wordDocument");
    }
  }

  public final void render() throws PrinterFault, DocumentException {
    // Builds a new handler on each call, so repeated renders do not share handler state.
    PrintDocumentHandler printHandler = new PrintDocumentHandler(wordDocument, printer, fontTable);
    new ElementDispatcher().parse(wordDocument.getElements(), printHandler);
  }

  public final void close() {
    wordDocument = null;
    printer = null;
  }

}
