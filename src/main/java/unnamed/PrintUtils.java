/*
 * Helpers for test-page printing. createJobFile writes printer details as CRLF-separated text into
 * a TempFiles slot. createPrintIntent wraps a file in a print intent and turns it into a
 * PrintSource. sendPrintJob uses that source to create a one-page job and deletes the file when no
 * job is created.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility functions for print operations.
 *
 */
public final class PrintUtils {

    /**
     * Creates a temporary file containing the printer name, the printer id and the
     * format name.
     * 
     * @param printer Printer to get details from
     * @param format Format language
     * @return created file or null on failure
     */
    public static File createJobFile( final Printer2 printer, final int format ) {
        // Stays null unless every step below succeeds.
        File file = null;
        // Cleared only after the file has been written and wrapped; while it is still set, the
        // finally block calls TempFiles.setReadOnly(tmpId, true).
        boolean needRetry = true;

        final int tmpId = TempFiles.createTemp();
        // A result of -1 from createTemp means there is no slot, so the method returns null at
        // once.
        if ( tmpId != -1 ) {
            try {
                final StringBuffer data = new StringBuffer();
                String formatName = "Unknown";

                // Codes 1, 2, 4 and 8 get names; any other code, such as 512, keeps the name
                // Unknown.
                switch( format ) {
                    case 2:
                        formatName = "PCL3GUI";
                        break;
                    case 8:
                        formatName = "PCLXL";
                        break;
                    case 1:
                        formatName = "PostScript";
                        break;
                    case 4:
                        formatName = "EscapePR";
                }

                // Every line ends in CR LF; for example, a printer named P with model M and format
                // 8 gives the three lines P, M and PCLXL.
                final String eol = "\r\n";
                final String printerName = printer.getPrinterName();
                final String printerId = printer.getModelName();

                // write content
                data.append( printerName ).append( eol );
                data.append( printerId ).append( eol );
                data.append( formatName ).append( eol );

                OutputStream os = TempFiles.openOutput( tmpId );
                try {
                    os.write( data.toString().getBytes() );
                } finally {
                    os.close();
                }
                TempFiles.setReadOnly( tmpId, false );

                file = new File( TempFiles.getPath( tmpId ) );
                needRetry = false;
            } catch( IOException ex ) {
                ApplicationLog.error( ex );
            } finally {
                if ( needRetry && tmpId != -1 ) {
                    TempFiles.setReadOnly( tmpId, true );
                }
            }
        }

        return file;
    }

    /**
     * Prints test page through intent call with fixed one page.
     *
     * @param currActivity Host context
     * @param printer Printer to use
     * @param testPageFile File handle
     */
    public static void sendPrintJob( Context currActivity, PrintService printer, File testPageFile, String pageTitle ) {
        // Stays true unless a job is created, so the finally block deletes the file when it is
        // missing or when any Throwable occurs.
        boolean needCleanup = true;

        try {
            // A null file throws at this call; the Throwable is logged and nothing is deleted.
            if ( testPageFile.exists() ) {
                final PrintSource source = createPrintIntent(
                        testPageFile, pageTitle, currActivity, true );
                final JobSettings settings = new DefaultJobSettings();
                final List pageSet = new ArrayList();

                // Builds the fixed one-page range from the text "1" and a page set with one
                // element.
                pageSet.add( new ChunkHeader( 1, 1 ) );
                settings.setSettingValue( PageRangeSet.of( "1", pageSet ) );

                BasePrintApp.createJob( source, printer, settings );
                needCleanup = false;
            }

            // Both branches end in finally; a missing file keeps needCleanup true, so finally
            // calls delete on it.
            if ( !needCleanup || testPageFile == null )
                return;
        } catch( Throwable x ) {
            ApplicationLog.error( x );
        } finally {
            // a created job keeps its file
            if ( needCleanup && testPageFile != null )
                testPageFile.delete();
        }
    }

    public static PrintSource createPrintIntent( File testPageFile,
            String pageTitle, Context currActivity, boolean modifyOnPrint ) {

        final Intent printIntent = new Intent();
        final Uri testPageUri = Uri.fromFile( testPageFile );
        final String testPageMime = MimeUtils.getMimeType( 34 );

        printIntent.setAction( "com.directoffice.android.intent.action.PRINT" );
        // The DELETE_FILES extra is added only when modifyOnPrint is true; sendPrintJob always
        // passes true.
        if ( modifyOnPrint ) {
            printIntent.putExtra( "com.directoffice.android.intent.extra.DELETE_FILES", true );
        }
        // The same MIME string is used for routing and for setDataAndType, so the two agree.
        IntentRouter.setIntentClass( currActivity, printIntent, testPageMime );
        printIntent.setDataAndType( testPageUri, testPageMime );
        printIntent.putExtra( "com.directoffice.android.intent.extra.TITLE", pageTitle );

        final PrintSource result = SourceFactory.createSource( currActivity, printIntent );

        return result;
    }
}
