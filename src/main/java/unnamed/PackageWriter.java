package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Writes the document parts of a word package: main document, headers and footers.
 *
 */
public final class PackageWriter {

    private final JobSettings pageSettings;
    private final WordPartLoader wordPackage;
    private final FilterSettings settings;
    private final boolean writeEnabled;

    /**
     * Constructor.
     *
     * @param inSettings Filter settings and enable state
     * @param word Word package instance
     * @param jobSettings Page settings for current print job
     */
    public PackageWriter( FilterSettings inSettings, WordPartLoader word, JobSettings jobSettings ) {
        pageSettings = jobSettings;
        wordPackage = word;
        settings = inSettings;
        // The enable state is read once here. Later changes to the settings do not affect
        // writeAll.
        writeEnabled = inSettings.isEnabled();
    }

    /**
     * Applies the page setup, then writes package parts using this sequence: main document,
     * custom headers and footers.
     *
     */
    public final void writeAll() {

        // Page setup is applied even when writing is disabled, and before the main part, so
        // writePageSetup sees the updated sizes.
        wordPackage.applyPageSetup( pageSettings );

        if ( writeEnabled ) {
            // Needs mainPart set by the loader. Headers and footers are written only after the
            // main document.
            writePackage();
            // write other parts from our hashtable
            if ( wordPackage.partsByName != null ) {
                // Hashtable iteration order is unspecified, so headers and footers may be written
                // in any order.
                Iterator i = wordPackage.partsByName.values().iterator();
                while( i.hasNext() ) {
                    PartBundle currPart = ( PartBundle ) i.next();
                    writePart( currPart );
                }
            }
        }
    }

    /**
     * Writes the main document part.
     *
     */
    private void writePackage() {

        final PartBundle part = wordPackage.mainPart;
        final OutputStream outputStream = part.part.getOutputStream();
        final PartSerializer serializer = new PartSerializer( outputStream, part.partType.getNamespaces() );

        try {
            serializer.startDocument();

            serializer.startDocumentElement();
            serializer.startBody();

            final BodyWriter writer = new BodyWriter(
                    serializer, settings, wordPackage, pageSettings );

            // write document body
            do {
                // The body is written at least once, then repeated while settings.next() returns
                // true.
                writer.write( part );
            } while( settings.next() );

            // write page setup
            serializer.writePageSetup( wordPackage.pageSizes );

            serializer.endBody();
            serializer.endDocumentElement();

        } catch( IOException ex ) {
            ApplicationLog.error( ex );
        } finally {
            // The stream is closed on both success and failure.
            if ( outputStream != null ) {
                try {
                    // close it here
                    outputStream.close();
                } catch( IOException x ) {
                    ApplicationLog.error( x );
                }
            }
        }
    }

    /**
     * Helper function that writes one header or footer part to its output stream.
     *
     * @param part Part to process
     */
    private void writePart( PartBundle part ) {

        final OutputStream outputStream = part.part.getOutputStream();
        final PartSerializer serializer = new PartSerializer( outputStream, part.partType.getNamespaces() );

        try {
            serializer.startDocument();

            // type 1 marks a header
            boolean isHeader = part.partType.getType() == 1;
            serializer.startHeaderFooter( isHeader );
            final BodyWriter writer = new BodyWriter(
                    serializer, settings, wordPackage, pageSettings );

            writer.write( part );

            serializer.endHeaderFooter( isHeader );

        } catch( IOException ex ) {
            ApplicationLog.error( ex );
        } finally {
            if ( outputStream != null ) {
                try {
                    outputStream.close();
                } catch( IOException x ) {
                    ApplicationLog.error( x );
                }
            }
        }
    }
}
