/*
 * Walks a part's item list, cuts it into paragraphs that run from a Revision to the next Integer,
 * and writes each through the PartSerializer as paragraph and run elements. For each paragraph,
 * findFields first marks the outermost fields by their begin, separate and end field characters;
 * writeParagraphOnce then writes run by run and swaps a whole field, begin through end, for its
 * merged text. Runs holding shapes go through fillPicture, which adds the image to the
 * WordPartLoader package and rewrites the drawing's embed id and extent before it is written.
 * pictureCount is kept across all write calls of one instance.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the paragraphs read from a template part with the values of the current record: a
 * MERGEFIELD field becomes the value of its key, an INCLUDETEXT field the text of its file, and a
 * picture whose description starts with a key shows the picture the settings give for that key.
 * A paragraph holding merge fields is written once more for each further value of its first key.
 */
public final class BodyWriter {

    // EMUs per twip: 914400 per inch, 1440 twips per inch.
    private static final int EMU_PER_TWIP = 635;

    private final PartSerializer serializer;
    private final FilterSettings settings;
    private final WordPartLoader wordPackage;
    private final JobSettings pageSettings;
    /**
     * Pre-incremented per added picture, so the first media name ends in _1 and names stay
     * distinct for the same key.
     */
    private int pictureCount;

    public BodyWriter( PartSerializer serializer, FilterSettings settings, WordPartLoader wordPackage, JobSettings pageSettings ) {
        this.serializer = serializer;
        this.settings = settings;
        this.wordPackage = wordPackage;
        this.pageSettings = pageSettings;
    }

    /**
     * Writes all paragraphs of the part. The items hold a Revision where a paragraph starts, its
     * runs, and an Integer where it ends.
     */
    public final void write( PartBundle part ) throws IOException {
        final List items = part.partType.getItems();
        // -1 means no paragraph is open: an Integer with no Revision before it is skipped, a
        // second Revision restarts the paragraph at its own index, and a Revision never closed by
        // an Integer is not written.
        int start = -1;
        for ( int i = 0; i < items.size(); i++ ) {
            final Object item = items.get( i );
            if ( item instanceof Revision ) {
                start = i;
            } else if ( item instanceof Integer && start >= 0 ) {
                // from is the Revision's index and to the Integer's, which is excluded from the
                // runs.
                writeParagraph( part, items, start, i );
                start = -1;
            }
        }
    }

    // One field of a paragraph: the run indexes of its begin, separate and end characters.
    private static final class Field {
        /**
         * separate and end stay -1 until seen; instruction gathers the instruction text found at
         * depth 1 before the separator.
         */
        int begin;
        int separate = -1;
        int end = -1;
        final StringBuffer instruction = new StringBuffer();
    }

    private void writeParagraph( PartBundle part, List items, int from, int to ) throws IOException {
        final Revision paragraph = ( Revision ) items.get( from );
        // Found once and reused for every repetition of the paragraph.
        final List fields = findFields( items, from + 1, to );
        String repeatKey = null;
        // Stops at the first MERGEFIELD: for the instruction MERGEFIELD Name \* MERGEFORMAT the
        // words are MERGEFIELD, Name, \*, MERGEFORMAT and repeatKey is Name.
        for ( int i = 0; i < fields.size() && repeatKey == null; i++ ) {
            final String[] words = splitInstruction( ( ( Field ) fields.get( i ) ).instruction.toString() );
            if ( words.length > 1 && words[ 0 ].equalsIgnoreCase( "MERGEFIELD" ) ) {
                repeatKey = words[ 1 ];
            }
        }
        // Written at least once; without a merge field exactly once, otherwise until
        // settings.exists is false for the key.
        do {
            writeParagraphOnce( part, paragraph, items, from + 1, to, fields );
        } while( repeatKey != null && settings.exists( repeatKey ) );
    }

    // Outermost fields only; a field nested in another one is written as it stands.
    private static List findFields( List items, int from, int to ) {
        final List fields = new ArrayList();
        Field field = null;
        // depth counts open begins, so only the outermost level opens and closes a Field: begin,
        // begin, end, end gives one field from the first begin to the last end.
        int depth = 0;
        for ( int i = from; i < to; i++ ) {
            if ( !( items.get( i ) instanceof TextRun ) ) {
                continue;
            }
            final TextRun run = ( TextRun ) items.get( i );
            switch ( run.fieldCharType ) {
                case 1:
                    if ( depth++ == 0 ) {
                        field = new Field();
                        field.begin = i;
                    }
                    break;
                case 2:
                    if ( depth == 1 ) {
                        field.separate = i;
                    }
                    break;
                case 3:
                    // The depth check makes an end with no open begin do nothing; a field that
                    // never reaches depth 0 again is never added.
                    if ( depth > 0 && --depth == 0 ) {
                        field.end = i;
                        fields.add( field );
                        field = null;
                    }
                    break;
                default:
                    // Text of nested fields and of the result after the separator is left out of
                    // the instruction.
                    if ( depth == 1 && field != null && field.separate < 0 && run.resultText != null ) {
                        field.instruction.append( run.resultText );
                    }
            }
        }
        return fields;
    }

    private void writeParagraphOnce( PartBundle part, Revision paragraph, List items, int from, int to, List fields )
            throws IOException {
        final String uri = namespaceOf( paragraph.author );
        startParagraph( paragraph, uri );
        int i = from;
        int f = 0;
        while ( i < to ) {
            // Fields are in item order, so f moves on as i reaches each begin; fields nested in
            // others are not listed and are written as runs.
            final Field field = f < fields.size() ? ( Field ) fields.get( f ) : null;
            if ( field != null && i == field.begin ) {
                f++;
                final String[] words = splitInstruction( field.instruction.toString() );
                final TextRun format = formatOf( items, field );
                if ( words.length > 1 && words[ 0 ].equalsIgnoreCase( "MERGEFIELD" ) ) {
                    // A missing key still writes one run, with empty text, in the field's format.
                    final String value = settings.getProperty( words[ 1 ] );
                    writeTextRun( format, value != null ? value : "" );
                    // Skips the field's begin, instruction, cached result and end.
                    i = field.end + 1;
                    continue;
                }
                // Each line after the first closes the paragraph and opens a new one with the same
                // properties, so a three-line file gives three paragraphs and the runs after the
                // field land in the last one. When the file cannot be read, lines is null and the
                // field is written as it stands.
                if ( words.length > 1 && words[ 0 ].equalsIgnoreCase( "INCLUDETEXT" ) ) {
                    final List lines = readLines( words[ 1 ] );
                    if ( lines != null ) {
                        for ( int l = 0; l < lines.size(); l++ ) {
                            if ( l > 0 ) {
                                serializer.endElement( uri, "p" );
                                startParagraph( paragraph, uri );
                            }
                            writeTextRun( format, ( String ) lines.get( l ) );
                        }
                        i = field.end + 1;
                        continue;
                    }
                }
            }
            final Object item = items.get( i );
            if ( item instanceof TextRun ) {
                writeRun( part, ( TextRun ) item );
            }
            i++;
        }
        // Closes the last paragraph, including any opened for INCLUDETEXT lines.
        serializer.endElement( uri, "p" );
    }

    private void startParagraph( Revision paragraph, String uri ) throws IOException {
        serializer.startElement( uri, "p" );
        if ( paragraph.children != null && !paragraph.children.isEmpty() ) {
            serializer.startElement( uri, "pPr" );
            serializer.writeElements( paragraph.children );
            serializer.endElement( uri, "pPr" );
        }
    }

    // The run whose properties a field's value takes: the first run of its result, else its begin.
    private static TextRun formatOf( List items, Field field ) {
        // The separate + 1 < end check keeps the end character from being taken as the result:
        // begin 3, separate 5, end 7 uses item 6 if it is a TextRun.
        if ( field.separate >= 0 && field.separate + 1 < field.end && items.get( field.separate + 1 ) instanceof TextRun ) {
            return ( TextRun ) items.get( field.separate + 1 );
        }
        // begin always indexes a TextRun, as findFields only sets it from one.
        return ( TextRun ) items.get( field.begin );
    }

    private void writeTextRun( TextRun format, String text ) throws IOException {
        final String uri = namespaceOf( format.author );
        serializer.startElement( uri, "r" );
        writeRunProperties( format, uri );
        serializer.writeTextElement( uri, "t", text );
        serializer.endElement( uri, "r" );
    }

    private void writeRunProperties( TextRun run, String uri ) throws IOException {
        if ( run.children != null && !run.children.isEmpty() ) {
            serializer.startElement( uri, "rPr" );
            serializer.writeElements( run.children );
            serializer.endElement( uri, "rPr" );
        }
    }

    private void writeRun( PartBundle part, TextRun run ) throws IOException {
        final String uri = namespaceOf( run.author );
        serializer.startElement( uri, "r" );
        writeRunProperties( run, uri );
        if ( run.fieldCharType != 0 ) {
            final List attributes = new ArrayList();
            // Any non-zero type other than 1 or 2 is written as end.
            final String type = run.fieldCharType == 1 ? "begin" : run.fieldCharType == 2 ? "separate" : "end";
            attributes.add( new XmlAttribute( uri, "fldCharType", type ) );
            serializer.emptyElement( uri, "fldChar", attributes );
        }
        if ( run.resultText != null ) {
            serializer.writeTextElement( uri, "instrText", run.resultText );
        }
        // Kind 2 writes a page break; other non-zero kinds a plain br, and isBreak is only checked
        // when kind is 0.
        if ( run.kind != 0 ) {
            final List attributes = new ArrayList();
            if ( run.kind == 2 ) {
                attributes.add( new XmlAttribute( uri, "type", "page" ) );
            }
            serializer.emptyElement( uri, "br", attributes );
        } else if ( run.isBreak ) {
            serializer.emptyElement( uri, "br", null );
        }
        if ( run.text != null ) {
            serializer.writeTextElement( uri, "t", run.text );
        }
        if ( run.shapes != null ) {
            // Runs first, so the shapes written below carry the new embed id and extent.
            fillPicture( part, run.shapes );
            serializer.startElement( uri, "drawing" );
            serializer.writeElements( run.shapes );
            serializer.endElement( uri, "drawing" );
        }
        serializer.endElement( uri, "r" );
    }

    /**
     * Puts the picture the settings give for the drawing's key into the package and points the
     * drawing at it. The x and y flags of the description widen the picture to the page's text
     * area, the r flag keeps the picture's proportions inside the drawing's box.
     */
    private void fillPicture( PartBundle part, List shapes ) {
        final DrawingInfo drawing = new DrawingInfo( shapes );
        final String key = drawing.getName();
        if ( key == null ) {
            return;
        }
        // A resource held by the settings wins over a file of the same key; a failed load is
        // logged and the drawing left as it is.
        ImageData image = settings.getResource( key );
        if ( image == null ) {
            final File file = settings.getFile( key );
            if ( file != null && file.isFile() ) {
                try {
                    image = ImageData.load( new FileRandomAccess( file.getPath() ) );
                } catch( Exception e ) {
                    ApplicationLog.error( e );
                }
            }
        }
        if ( image == null ) {
            return;
        }
        String extension = "img";
        try {
            final String mimeType = image.getMimeType();
            // image/png gives png; a type with no slash keeps the whole string, since indexOf
            // returns -1.
            extension = mimeType.substring( mimeType.indexOf( '/' ) + 1 );
        } catch( PdfException e ) {
            ApplicationLog.error( e );
        }
        // The third picture, a PNG for key logo, is stored as media/logo_3.png; without an id the
        // drawing is not changed.
        final String id = wordPackage.addImage( "media/" + key + "_" + ( ++pictureCount ) + "." + extension, image, part );
        if ( id == null ) {
            return;
        }
        drawing.setEmbedId( id );

        final IntDimension box = drawing.getExtent();
        if ( ( drawing.isXFlag() || drawing.isYFlag() ) && pageSettings != null ) {
            final IntDimension area = wordPackage.getPageLayout( pageSettings );
            final IntDimension offset = drawing.getOffset();
            if ( drawing.isXFlag() ) {
                // The text area is in twips, so 9360 twips times 635 gives 5943600 EMUs, less the
                // drawing's offset.
                box.width = area.width * EMU_PER_TWIP - offset.width;
            }
            if ( drawing.isYFlag() ) {
                box.height = area.height * EMU_PER_TWIP - offset.height;
            }
        }
        final IntDimension size = image.getSize();
        if ( drawing.isRFlag() && size.width > 0 && size.height > 0 && box.width > 0 && box.height > 0 ) {
            // The smaller ratio keeps the picture inside the box: box 2000x1000 and image 400x100
            // give min(5, 10) = 5 and 2000x500, truncated to whole EMUs.
            final double scale = Math.min( ( double ) box.width / size.width, ( double ) box.height / size.height );
            box.width = ( int ) ( size.width * scale );
            box.height = ( int ) ( size.height * scale );
        }
        drawing.setExtent( box );
    }

    // Lines of the named file: the settings' file for the name, else the name as a path.
    private List readLines( String name ) {
        File file = settings.getFile( name );
        if ( file == null || !file.isFile() ) {
            // Falls back to the name as a path when the settings give no file.
            file = new File( name );
        }
        if ( !file.isFile() ) {
            return null;
        }
        Charset charset = StandardCharsets.UTF_8;
        final String charsetName = settings.getProperty( "CHARSET" );
        if ( charsetName != null ) {
            try {
                // Charset.forName throws subclasses of IllegalArgumentException for bad or
                // unsupported names, so both keep UTF-8.
                charset = Charset.forName( charsetName );
            } catch( IllegalArgumentException e ) {
                // an unknown charset name keeps UTF-8
            }
        }
        final List lines = new ArrayList();
        try {
            final BufferedReader reader = new BufferedReader( new InputStreamReader( new FileInputStream( file ), charset ) );
            try {
                for ( String line = reader.readLine(); line != null; line = reader.readLine() ) {
                    lines.add( line );
                }
            } finally {
                reader.close();
            }
        } catch( IOException e ) {
            ApplicationLog.error( e );
            // A read error gives null, so the field is written unchanged.
            return null;
        }
        if ( lines.isEmpty() ) {
            // An empty file yields one empty line, so the field becomes one empty run rather than
            // nothing.
            lines.add( "" );
        }
        return lines;
    }

    // Words of a field instruction; a quoted word keeps its spaces and loses its quotes.
    private static String[] splitInstruction( String instruction ) {
        final List words = new ArrayList();
        final StringBuffer word = new StringBuffer();
        boolean quoted = false;
        boolean inWord = false;
        for ( int i = 0; i < instruction.length(); i++ ) {
            final char c = instruction.charAt( i );
            // A quote toggles quoting and marks a word, so "" gives an empty word and INCLUDETEXT
            // "my file.txt" gives INCLUDETEXT and my file.txt.
            if ( c == '"' ) {
                quoted = !quoted;
                inWord = true;
            } else if ( Character.isWhitespace( c ) && !quoted ) {
                if ( inWord ) {
                    words.add( word.toString() );
                    word.setLength( 0 );
                    inWord = false;
                }
            } else {
                word.append( c );
                inWord = true;
            }
        }
        if ( inWord ) {
            words.add( word.toString() );
        }
        return ( String[] ) words.toArray( new String[ words.size() ] );
    }

    // The handlers keep the element's namespace URI in the author field.
    private static String namespaceOf( String uri ) {
        // A null or empty URI falls back to the WordprocessingML namespace.
        return uri != null && uri.length() > 0 ? uri : PartSerializer.WORD_NAMESPACE;
    }
}
