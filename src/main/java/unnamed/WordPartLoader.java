package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Wrapper for a docx package.
 *
 */
public final class WordPartLoader {

    /**
     * Header and footer bundles keyed by base file name, so "/word/a.xml" is stored as "a.xml".
     * Parts with the same base name replace earlier ones.
     */
    public final Hashtable partsByName = new Hashtable();
    public final SectionPageSetup pageSizes;
    public PartBundle mainPart;

    public final FileHandle container;

    /**
     * Constructor. Processes the main document, header and footer parts of the container.
     *
     * @param filehandle Document container
     * @param filterSettings Filter settings and property values
     */
    public WordPartLoader( FileHandle filehandle, FilterSettings filterSettings ) {
        // With a null container nothing is loaded and mainPart stays null.
        container = filehandle;
        pageSizes = new SectionPageSetup();

        if ( container != null ) {
            try {
                // Any exception in this loop, including a failed cast or parse, ends the scan.
                // Parts after the failing one are skipped and mainPart may stay null.
                final ArrayList parts = container.getParts();
                final int partCount = parts.size();

                String contentType, partName;

                for ( int i = 0; i < partCount; i++ ) {
                    final OpcPart part = ( OpcPart ) parts.get( i );
                    ApplicationLog.info( " PackagePart: " + part.getPartName() + " -> " + part.getContentType() );

                    contentType = part.getContentType();
                    partName = part.getPartName().getName();

                    // The main part needs both the main content type and the exact name
                    // "/word/document.xml". Any other part with the main type is ignored.
                    if ( contentType.compareTo( "application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml" ) == 0 &&
                            partName.compareTo( "/word/document.xml" ) == 0 ) {
                        // we found main part
                        mainPart = new PartBundle( new PartContext( ( byte ) 0 ), part.getRelationships(), part );
                        // parse it (fill out page size info)
                        processPart( mainPart.part, new WordXmlHandler( mainPart.partType, pageSizes ), filterSettings );

                    } else if ( contentType.compareTo( "application/vnd.openxmlformats-officedocument.wordprocessingml.header+xml" ) == 0 ||
                            contentType.compareTo( "application/vnd.openxmlformats-officedocument.wordprocessingml.footer+xml" ) == 0 ) {
                        // we found header or footer part

                        // 2 marks a footer, 1 a header
                        byte pt = 2;
                        // Only two content types reach this branch, so pt ends up 1 for a header
                        // and 2 for a footer.
                        if ( contentType.compareTo( "application/vnd.openxmlformats-officedocument.wordprocessingml.header+xml" ) == 0 ) {
                            pt = 1;
                        }

                        // lastIndexOf returns -1 when there is no slash, so baseNameIndex is at
                        // least 0. For "/word/a.xml" it is 6, which leaves "a.xml".
                        final int baseNameIndex = partName.lastIndexOf( "/" ) + 1;
                        if ( baseNameIndex != -1 && partName.startsWith( "/word/" ) ) {
                            partName = partName.substring( baseNameIndex );
                            // store header or footer
                            final PartContext partType = new PartContext( pt );
                            final OpcRelationships relationships = part.getRelationships();
                            partsByName.put( partName, new PartBundle( partType, relationships, part ) );
                            // No SectionPageSetup is given here, so header and footer parsing never
                            // changes page sizes.
                            processPart( part, new WordXmlHandler( partType ), filterSettings );
                        }
                    }
                }
            } catch( Exception e ) {
                // Logged rather than thrown, so the loader is still built with whatever parts were
                // read before the failure.
                ApplicationLog.error( e );
            }
        }
    }

    /**
     * Substitutes property placeholders in a part, then parses the result if the filter
     * is enabled, otherwise writes the result back to the part.
     *
     * @param part Part to process
     * @param parser Handler for the parsed part
     * @param filterSettings Filter settings and property values
     */
    private static void processPart( OpcPart part, final WordXmlHandler parser, final FilterSettings filterSettings )
            throws IOException {
        // Streams are closed innermost first: output, then substituted input, then the part's own
        // input.
        final InputStream is = part.getInputStream();

        try {
            InputStream in = substituteProperties( is, filterSettings );

            try {
                // When enabled, the substituted text is only parsed and the part is not rewritten.
                // When disabled, the substituted bytes replace the part content.
                if ( filterSettings.isEnabled() ) {

                    parse( in, parser );
                } else {
                    final OutputStream out = part.getOutputStream();

                    try {
                        copyStream( in, out );
                        out.flush();
                    } finally {
                        out.close();
                    }
                }
            } finally {
                in.close();
            }
        } finally {
            is.close();
        }
    }

    /**
     * Reads the whole part into memory as UTF-8 and replaces each "{{-name-}}" with the property
     * value, or with nothing when the property is null.
     */
    private static InputStream substituteProperties( InputStream stream, FilterSettings filterSettings ) throws IOException {
        ByteArrayOutputStream work = new ByteArrayOutputStream();
        byte[] buffer = new byte[ 1024 ];

        for( int bytesRead = stream.read( buffer ); bytesRead >= 0; bytesRead = stream.read( buffer ) )
            if ( bytesRead > 0 )
                work.write( buffer, 0, bytesRead );

        String inputStr = new String( work.toByteArray(), "UTF-8" );

        int markerPos = inputStr.indexOf( "{{-" );
        while( markerPos >= 0 ) {
            int terminator = inputStr.indexOf( "-}}", markerPos );
            if ( terminator != -1 ) {
                // For "{{-title-}}", markerPos + 3 skips "{{-", so the lookup key is "title".
                final String propPlaceholder = inputStr.substring( markerPos + 3, terminator );
                final String propPlaceholderFullName = new StringBuffer( "{{-" )
                        .append( propPlaceholder )
                        .append( "-}}" ).toString();
                final String propValue = filterSettings.getProperty( propPlaceholder );
                final String propPlaceholderFullNameStr = propPlaceholderFullName;
                if ( propValue != null ) {
                    // replace changes every occurrence of this placeholder in one pass.
                    inputStr = inputStr.replace( propPlaceholderFullNameStr, propValue );
                } else {
                    inputStr = inputStr.replace( propPlaceholderFullNameStr, "" );
                }

                // The search restarts at the start of the text, so a substituted value that
                // contains a placeholder is expanded as well.
                markerPos = inputStr.indexOf( "{{-" );
            } else {
                // unterminated placeholder, leave the rest as it is
                break;
            }
        }

        // Re-encoded as UTF-8 to match the decoding above.
        return new ByteArrayInputStream( inputStr.getBytes( "UTF-8" ) );
    }

    /**
     * Adds a picture to some part of package.
     *
     * @param filename File name to create
     * @param image Image asset
     * @param part Part to append image to
     * @return Relationship id of an image
     */
    public final String addImage( String filename, ImageData image, PartBundle part ) {
        String result = null;

        // Returns null when any argument, the container or the relationships are missing, or when
        // creating the part fails.
        if ( container != null && part != null && image != null && part.relationships != null ) {
            // The part is created under "/word/" and the relationship target stays relative:
            // "media/a.png" becomes part "/word/media/a.png" with target "media/a.png".
            final String filenameStr = "/word/" + filename;

            try {
                final OpcPartName imageName = OpcPartName.create( filenameStr );
                // create package part
                final OpcPart imagePart = container.createPart(
                        imageName, image.getMimeType() );
                // add relationship to current part
                final URI sourceURI = URI.create( filename );
                // The id is taken before the image bytes are written, so an I/O error during the
                // copy still returns it.
                OpcRelationship partRel = part.part.addRelationship(
                        sourceURI, OpcTargetMode.INTERNAL, "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image" );
                // save relationship id
                result = partRel.getId();

                // write image
                final OutputStream os = imagePart.getOutputStream();
                try {
                    final InputStream is = image.openStream( 0 );
                    try {
                        copyStream( is, os );
                    } finally {
                        is.close();
                    }
                } finally {
                    os.close();
                }

            } catch( PdfException e ) {
                ApplicationLog.error( e );
            } catch( IOException e ) {
                ApplicationLog.error( e );
            }
        }

        return result;
    }

    /**
     * Loads an image.
     *
     * @param id Relationship id
     * @param part Part containing relationship
     * @return Image asset
     */
    public final ImageData loadImage( String id, PartBundle part ) {
        ImageData result = null;

        if ( container != null && part != null && id != null && part.relationships != null ) {
            final OpcRelationship partRel = part.relationships.getRelationship( id );
            if ( partRel != null ) {
                // Targets are resolved against "/word/", the same prefix addImage uses when it
                // creates image parts.
                final String relTargetStr = "/word/" + partRel.getTargetUri();

                try {
                    final Iterator partsIterator = container.getParts().iterator();
                    while( partsIterator.hasNext() ) {
                        final OpcPart partTmp = ( OpcPart ) partsIterator.next();
                        // A linear scan where the first part with a matching name wins. Result
                        // stays null when no part matches.
                        if ( partTmp.getPartName().getName().compareTo( relTargetStr ) == 0 ) {
                            // this is the one we are looking for
                            result = ImageData.load( new ReopenableStream( partTmp ) );
                            break;
                        }
                    }
                } catch( PdfException ex ) {
                    ApplicationLog.error( ex );
                } catch( IOException ex ) {
                    ApplicationLog.error( ex );
                }
            }
        }

        return result;
    }

    private static short getPaperSize( JobSettings jobSettings ) {
        // -1 stands in for a missing paper code when there are no job settings.
        return jobSettings != null ? jobSettings.getPaperCode() : ( short ) -1;
    }

    /**
     * Updates package page size info.
     *
     * @param jobSettings Job settings with paper and orientation
     */
    public final void applyPageSetup( JobSettings jobSettings ) {
        final short paperLength = getPaperSize( jobSettings );
        // Orientation 0 is treated as landscape.
        final boolean landscape = jobSettings.getOrientation() == 0;
        pageSizes.applySize( paperLength, landscape );
    }

    /**
     * Gets current page size.
     *
     * @param jobSettings Job settings with paper and orientation
     * @return page size
     */
    public final IntDimension getPageLayout( JobSettings jobSettings ) {
        final boolean landscape = jobSettings.getOrientation() == 0;

        return pageSizes.computeSize( getPaperSize( jobSettings ), landscape );
    }

    /**
     * Neither stream is closed here; the caller owns both. Zero-length reads are skipped and the
     * copy ends at -1.
     */
    private static void copyStream( InputStream is, OutputStream os ) throws IOException {
        final byte[] buffer = new byte[ 1024 ];
        int bytesRead = -1;

        for( bytesRead = is.read( buffer ); bytesRead >= 0; bytesRead = is.read( buffer ) )
            if ( bytesRead > 0 )
                os.write( buffer, 0, bytesRead );
    }

    /**
     * Helper that runs a SAX parser over a stream.
     *
     */
    private static void parse( InputStream is, final DefaultHandler handler ) {
        // Errors are logged, not thrown, so the caller carries on with whatever the handler
        // collected before the failure.
        try {
            final SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            final SAXParser parser = parserFactory.newSAXParser();

            try {
                final XMLReader reader = parser.getXMLReader();
                // External entities and DTDs are switched off before parsing. If the parser rejects the
                // feature, its defaults are kept.
                reader.setFeature( "http://xml.org/sax/features/external-general-entities", false );
                reader.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
                reader.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
            } catch( SAXException ex ) {
                // parser does not support these features, keep its defaults
            }

            parser.parse( is, handler );
        } catch( ParserConfigurationException ex ) {
            ApplicationLog.error( ex );
        } catch( SAXException ex ) {
            ApplicationLog.error( ex );
        } catch( IOException ex ) {
            ApplicationLog.error( ex );
        }
    }
}
