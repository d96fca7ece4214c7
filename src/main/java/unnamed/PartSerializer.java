/*
 * Writes a WordprocessingML part as UTF-8 XML and keeps track of namespace prefixes while doing
 * so. A caller writes the XML declaration, then opens a root (document, hdr or ftr) that declares
 * every known prefix, then nests elements, and finally ends the root, which flushes the writer.
 * Each start pushes a scope map onto a stack, and each end or empty element pops it. prefixOf
 * searches that stack from the innermost scope outward before it falls back to the part's map.
 * qualify makes up ns1, ns2 and so on for a URI that has no prefix, and declares it on the element
 * being opened.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Writes a WordprocessingML part (main document, header or footer) as UTF-8 XML. Elements are
 * named by namespace URI and local name; the prefixes are those the part was read with
 * (namespace URI to prefix), and a URI with no prefix gets one declared where it is first used.
 */
public final class PartSerializer {

    static final String WORD_NAMESPACE = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
    static final String XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";

    private final Writer out;
    /**
     * Holds a copy of the part's URI-to-prefix map, with WORD_NAMESPACE added as "w" when it is
     * missing. The caller's map is not changed, and every entry is declared on the root element.
     */
    private final Map namespaces;
    // Prefixes declared on the open elements, innermost last.
    private final ArrayList scopes = new ArrayList();
    /**
     * Counts generated prefixes across the whole part, so the first one is ns1 and no number is
     * used twice.
     */
    private int generatedPrefixes;

    public PartSerializer( OutputStream outputStream, Map partNamespaces ) {
        out = new OutputStreamWriter( outputStream, java.nio.charset.StandardCharsets.UTF_8 );
        namespaces = partNamespaces != null ? new HashMap( partNamespaces ) : new HashMap();
        if ( !namespaces.containsKey( WORD_NAMESPACE ) ) {
            namespaces.put( WORD_NAMESPACE, "w" );
        }
    }

    public final void startDocument() throws IOException {
        out.write( "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n" );
    }

    public final void startDocumentElement() throws IOException {
        startRoot( "document" );
    }

    public final void endDocumentElement() throws IOException {
        endElement( WORD_NAMESPACE, "document" );
        out.flush();
    }

    public final void startBody() throws IOException {
        startElement( WORD_NAMESPACE, "body" );
    }

    public final void endBody() throws IOException {
        endElement( WORD_NAMESPACE, "body" );
    }

    public final void startHeaderFooter( boolean isHeader ) throws IOException {
        startRoot( isHeader ? "hdr" : "ftr" );
    }

    public final void endHeaderFooter( boolean isHeader ) throws IOException {
        endElement( WORD_NAMESPACE, isHeader ? "hdr" : "ftr" );
        out.flush();
    }

    /**
     * Writes the section properties read from the part: page size, margins and the other
     * elements the section held, in their order. Nothing is written when no section was read.
     */
    public final void writePageSetup( SectionPageSetup pageSetup ) throws IOException {
        if ( pageSetup == null || pageSetup.pageElements == null ) {
            return;
        }
        // A null or empty name falls back to the WordprocessingML namespace.
        final String uri = pageSetup.name != null && pageSetup.name.length() > 0 ? pageSetup.name : WORD_NAMESPACE;
        startElement( uri, "sectPr" );
        writeElements( pageSetup.pageElements );
        endElement( uri, "sectPr" );
    }

    public final void startElement( String uri, String name ) throws IOException {
        startElement( uri, name, null, null, false );
    }

    public final void startElement( String uri, String name, List attributes ) throws IOException {
        startElement( uri, name, attributes, null, false );
    }

    public final void emptyElement( String uri, String name, List attributes ) throws IOException {
        startElement( uri, name, attributes, null, true );
    }

    public final void endElement( String uri, String name ) throws IOException {
        out.write( "</" );
        out.write( qualify( uri, name, null ) );
        out.write( '>' );
        // Pops the scope that the matching start pushed; the guard stops an unmatched end from
        // throwing on an empty stack.
        if ( !scopes.isEmpty() ) {
            scopes.remove( scopes.size() - 1 );
        }
    }

    /**
     * Writes an element holding the text, with its spaces kept (w:t, w:instrText).
     */
    public final void writeTextElement( String uri, String name, String text ) throws IOException {
        final List attributes = new ArrayList();
        // qualify writes XML_NAMESPACE as "xml:" with no declaration, so this attribute comes out
        // as xml:space="preserve".
        attributes.add( new XmlAttribute( XML_NAMESPACE, "space", "preserve" ) );
        startElement( uri, name, attributes );
        // text must not be null, because escape reads its length.
        escape( text, false );
        endElement( uri, name );
    }

    /**
     * Writes elements read from a part with their attributes, namespace declarations, text and
     * children.
     */
    public final void writeElements( List elements ) throws IOException {
        if ( elements == null ) {
            return;
        }
        for ( int i = 0; i < elements.size(); i++ ) {
            final XmlElement element = ( XmlElement ) elements.get( i );
            // An element with neither data nor children is written self-closing. Data that is an
            // empty string is still non-null, so it gets an open and close pair.
            final boolean empty = element.data == null && ( element.children == null || element.children.isEmpty() );
            startElement( element.namespaceUri, element.name, element.attributes, element.namespaces, empty );
            if ( !empty ) {
                if ( element.data != null ) {
                    escape( element.data.toString(), false );
                }
                writeElements( element.children );
                endElement( element.namespaceUri, element.name );
            }
        }
    }

    private void startRoot( String name ) throws IOException {
        out.write( '<' );
        out.write( qualify( WORD_NAMESPACE, name, null ) );
        // Declarations come out in HashMap iteration order, which is not the order the part was
        // read in.
        for ( Iterator i = namespaces.entrySet().iterator(); i.hasNext(); ) {
            final Map.Entry entry = ( Map.Entry ) i.next();
            writeDeclaration( ( String ) entry.getValue(), ( String ) entry.getKey() );
        }
        out.write( '>' );
        // Pushes an empty scope so that the end call's pop stays balanced with this root.
        scopes.add( new HashMap() );
    }

    private void startElement( String uri, String name, List attributes, Map declarations, boolean empty ) throws IOException {
        final HashMap scope = new HashMap();
        final StringBuffer added = new StringBuffer();
        if ( declarations != null ) {
            for ( Iterator i = declarations.entrySet().iterator(); i.hasNext(); ) {
                final Map.Entry entry = ( Map.Entry ) i.next();
                final String declaredUri = ( String ) entry.getKey();
                final String prefix = ( String ) entry.getValue();
                // A declaration is written only when it would change the prefix in scope. For
                // example, redeclaring the word namespace as "w" under the root writes nothing. An
                // empty prefix is written as a default namespace.
                if ( !prefix.equals( prefixOf( declaredUri ) ) ) {
                    added.append( prefix.length() == 0 ? " xmlns=\"" : " xmlns:" + prefix + "=\"" ).append( declaredUri ).append( '"' );
                    scope.put( declaredUri, prefix );
                }
            }
        }
        // The scope is pushed before the name is qualified, so prefixes this element declares or
        // generates apply to its own name, its attributes and its children.
        scopes.add( scope );
        out.write( '<' );
        // added collects declarations that qualify generates for the name and attributes. They are
        // written after the attributes, on this same start tag.
        out.write( qualify( uri, name, added ) );
        if ( attributes != null ) {
            for ( int i = 0; i < attributes.size(); i++ ) {
                final XmlAttribute attribute = ( XmlAttribute ) attributes.get( i );
                // Attributes with a null value are dropped. Attributes whose names begin with
                // xmlns are dropped too, since declarations come only from the declarations map
                // and from qualify.
                if ( attribute.value == null || attribute.name.startsWith( "xmlns" ) ) {
                    continue;
                }
                out.write( ' ' );
                if ( attribute.namespaceUri != null && attribute.namespaceUri.length() > 0 ) {
                    out.write( qualify( attribute.namespaceUri, attribute.name, added ) );
                } else {
                    out.write( attribute.name );
                }
                out.write( "=\"" );
                escape( attribute.value, true );
                out.write( '"' );
            }
        }
        out.write( added.toString() );
        out.write( empty ? "/>" : ">" );
        if ( empty ) {
            // An empty element has no children, so its scope is popped right away, where a normal
            // element waits for endElement.
            scopes.remove( scopes.size() - 1 );
        }
    }

    private String prefixOf( String uri ) {
        // Searching from the top of the stack lets an inner redeclaration hide an outer one. Only
        // after every scope misses does the part map answer.
        for ( int i = scopes.size() - 1; i >= 0; i-- ) {
            final String prefix = ( String ) ( ( Map ) scopes.get( i ) ).get( uri );
            if ( prefix != null ) {
                return prefix;
            }
        }
        return ( String ) namespaces.get( uri );
    }

    // A URI read with no prefix in scope gets a new one, declared on the element being started.
    private String qualify( String uri, String name, StringBuffer declarations ) {
        // With no namespace, the bare local name is used.
        if ( uri == null || uri.length() == 0 ) {
            return name;
        }
        if ( XML_NAMESPACE.equals( uri ) ) {
            return "xml:" + name;
        }
        String prefix = prefixOf( uri );
        if ( prefix == null ) {
            // Example: the first URI found nowhere becomes ns1. It is recorded in the innermost
            // scope, so children reuse it until that element closes, and it is declared through
            // the caller's buffer. That buffer must not be null here.
            prefix = "ns" + ( ++generatedPrefixes );
            ( ( Map ) scopes.get( scopes.size() - 1 ) ).put( uri, prefix );
            declarations.append( " xmlns:" ).append( prefix ).append( "=\"" ).append( uri ).append( '"' );
        }
        // An empty prefix means the default namespace, so the name stays unprefixed.
        return prefix.length() == 0 ? name : prefix + ":" + name;
    }

    private void writeDeclaration( String prefix, String uri ) throws IOException {
        out.write( prefix.length() == 0 ? " xmlns=\"" : " xmlns:" + prefix + "=\"" );
        escape( uri, true );
        out.write( '"' );
    }

    /**
     * Always escapes <, > and &. A double quote is escaped only inside attribute values, which are
     * written in double quotes; every other character is written unchanged.
     */
    private void escape( String text, boolean attribute ) throws IOException {
        for ( int i = 0; i < text.length(); i++ ) {
            final char c = text.charAt( i );
            switch ( c ) {
                case '<':
                    out.write( "&lt;" );
                    break;
                case '>':
                    out.write( "&gt;" );
                    break;
                case '&':
                    out.write( "&amp;" );
                    break;
                case '"':
                    out.write( attribute ? "&quot;" : "\"" );
                    break;
                default:
                    out.write( c );
            }
        }
    }
}
