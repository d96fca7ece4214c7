/*
 * Prints a document by opening the job's file for reading, wrapping the handle as a channel source
 * and letting a DocumentRenderer draw it to the printer with the job's settings. Failures are
 * logged and rethrown, and the renderer and the file handle are closed in every case.
 */
package unnamed;

import lombok.SneakyThrows;

public class JOfficePrintThread extends PrintThread {
    
    public JOfficePrintThread( ) { super( "JOfficePrintThread" ); }  //NON-NLS
    
    @SneakyThrows
    @Override
    protected final void print( ) {
        if ( printer == null ) {
            throw new Exception( "No printer" );  //NON-NLS
        }
        
        // printFile's boolean result is ignored, so a failure is reported only by an exception.
        printFile( 
                printJob.getFilePath( ),
                printer,
                pageFormat
        );
    }
    
    @Override
    protected final void afterPrint( ) {

        return;
    }
    
    @SneakyThrows
    private static boolean printFile(
            final String filePath,
            final PrintDevice printer,
            final JobSettings pageFormat
    ) throws PdfException, PrinterFault, DocumentException {
        // open the file
        DocumentRenderer printRenderer = null;
        FileHandle fileHandle = null;
        
        try {
            fileHandle = FileHandle.open(
                    filePath,
                    OpenMode.READ
            );
            final ChannelSource streamSource = new ChannelSource( fileHandle );
            
            printRenderer = new DocumentRenderer(
                    streamSource,
                    printer,
                    pageFormat
            );
            
            printRenderer.render( );
        } catch ( final Exception e ) {
            // Logged here and rethrown, so the caller receives the original exception.
            ApplicationLog.error( e );
            throw e;
        } finally {
            // The renderer is closed before the file handle it reads from; either may still be
            // null if opening failed.
            closeQuietly( printRenderer );
            IoUtils.closeQuietly( fileHandle );
        }

        return true;
    }

    /**
     * A close that accepts null, for the finally block where the renderer may never have been
     * built.
     */
    private final static void closeQuietly( final DocumentRenderer r ) {
        if ( r != null ) {
            r.close( );
        }
    }

}
