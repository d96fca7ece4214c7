/*
 * Prints a PDF file by creating a PdfDocumentRenderer for the printer and rendering the job's file
 * with its page settings. The renderer is kept in a field until afterPrint closes it.
 */
package unnamed;

import lombok.SneakyThrows;

public class PDFDocPrintThread extends PrintThread {
    
    public PDFDocPrintThread( ) { super( "PDFDocPrintThread" ); }  //NON-NLS
    
    @SneakyThrows
    @Override
    protected final void print( ) {
        // Each failure path only sets a message, and one throw at the end reports it.
        String errorMessage = null;
        if ( printer == null ) {
            errorMessage = "Could not create printer";  //NON-NLS
        } else {
            pdfPrinter = new PdfDocumentRenderer( printer );

            if ( pdfPrinter != null ) {
                final boolean success = pdfPrinter.renderDocument(
                        printJob.getFilePath( ),
                        pageFormat
                );
                
                if ( !success ) {
                    errorMessage = "Could not print PDF document";  //NON-NLS
                }
            } else {
                
                errorMessage = "Could not create PDF printer";  //NON-NLS
            }
        }
        
        if ( errorMessage != null ) {
            throw new Exception( errorMessage );
        }
    }
    
    @Override
    protected final void afterPrint( ) {
        // Closing the renderer and then clearing the field makes a repeated afterPrint call do
        // nothing.
        if ( pdfPrinter != null ) {
            pdfPrinter.close( );
            pdfPrinter = null;
        }
    }
    
    /**
     * Set by print and released only in afterPrint, so it stays open after a failed render until
     * afterPrint runs.
     */
    private PdfDocumentRenderer pdfPrinter;
    
}
