package com.syveza.contentHandler;

import lombok.SneakyThrows;
import unnamed.FileConverter;
import unnamed.PrintJobOutput;
import unnamed.PrintThread;

/**
 * Prints Office Open XML files (.docx, .docm, .xlsx, .pptx):
 * the converter lays the document out and draws its pages on the printer through PrintJobOutput.
 */
public class OfficeXPrintThread extends PrintThread {

    public OfficeXPrintThread( ) { super( "OfficeXPrintThread" ); }  //NON-NLS

    @SneakyThrows
    @Override
    protected final void print( ) {
        if ( printer == null ) {
            throw new Exception( "No printer" );  //NON-NLS
        }

        final PrintJobOutput output = new PrintJobOutput( printer, pageFormat );
        try {
            FileConverter.convert( printJob.getFilePath( ), null, output, null, 2 );
            // A file the converter refuses (reported, not thrown) gives no page: the job fails, so the
            // preview and the queue report it instead of waiting for pages.
            if ( output.getPageCount( ) == 0 ) {
                throw new Exception( "The document gave no page" );  //NON-NLS
            }
        } finally {
            output.jobEnd( );
        }
    }

    @Override
    protected final void afterPrint( ) {
        return;
    }

}
