package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Main SAX event router-processor.
 *
 */
public final class WordXmlHandler extends DefaultHandler {
    /**
     * Routes SAX events to at most one sub-handler at a time. Events outside a sub-handler are
     * dropped, apart from namespace declarations.
     */
    private final PartContext partType;
    private SectionPageSetup pageSizes;

    private XmlHandler currentHandler;

    /**
     * Constructor.
     *
     * @param partType Part being parsed
     */
    public WordXmlHandler( PartContext partType ) {
        this.partType = partType;
    }

    public WordXmlHandler( PartContext partType, SectionPageSetup pageSizes ) {
        this( partType );
        this.pageSizes = pageSizes;
    }

    @Override
    public final void startPrefixMapping( String prefix, String uri ) {
        if ( currentHandler != null ) {
            currentHandler.onEntity( prefix, uri );
        } else {
            // Namespace map keyed by URI, holding the prefix. Declarations made while a
            // sub-handler is active go to that handler instead.
            partType.getNamespaces().put( uri, prefix );
        }
    }

    /**
     * SAX implementation. Passes the element to the active handler, or starts a handler
     * for revision and page setup elements.
     *
     * @param uri
     * @param localName
     * @param qName
     * @param attrs
     */
    @Override
    public final void startElement(
            final String uri, final String localName, final String qName, final Attributes attrs ) {

        final int tagType = ElementIds.lookup( localName );

        // While a handler is active, every element, including another id 3 or 10, goes to that
        // handler.
        if ( currentHandler != null ) {
            currentHandler.onStartElement( tagType, uri, localName, attrs );
        } else {

            switch( tagType ) {
                case 3:
                    currentHandler = new RevisionHandler( partType );
                    currentHandler.onStartElement( tagType, uri, localName, attrs );
                    break;
                case 10:
                    // Page setup is handled only when the handler was built with SectionPageSetup;
                    // header and footer handlers skip it.
                    if ( pageSizes != null ) {
                        currentHandler = new PageSetupHandler( pageSizes );
                        currentHandler.onStartElement( tagType, uri, localName, attrs );
                    }
                    break;
                default:

            }
        }
    }

    /**
     * SAX implementation. Forwards characters event to a last active assistant.
     *
     */
    @Override
    public final void characters( char[] cbuf, int arg1, int arg2 ) {
        if ( currentHandler != null )
            currentHandler.characters( cbuf, arg1, arg2 );
    }

    /**
     * SAX implementation. Works as event dispatcher of last active assistant's consumed events.
     *
     */
    @Override
    public final void endElement( String uri, String localName, String qName ) {
        final int tagIdentifier = ElementIds.lookup( localName );

        if ( currentHandler != null ) {
            currentHandler.onEndElement( tagIdentifier, uri, localName );

            // The first closing element with id 3 or 10 ends the active handler, whichever id
            // opened it.
            if ( tagIdentifier == 3 || tagIdentifier == 10 )
                currentHandler = null;
        }
    }
}
