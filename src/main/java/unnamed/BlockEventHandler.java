/*
 * Dispatches SAX start and end events on the depth value of the innermost ancestor frame. On start
 * it registers itself as a root handler or passes the event to a new ElementEventHandler; on end
 * it renders the finished element through VmlRenderer or finishes the current section.
 */
package unnamed;

public final class BlockEventHandler extends DiagramHandlerBase {
	private ElementEventHandler tableHandler;

	/**
	 * @param parent 
	 */
	public BlockEventHandler( final DocxDocument parent ) {
		super( parent );
	}

	@Override
	public final void onEnd( final SaxContentHandler parser ) {
		DebugLog.log( 2, "End event received in "
		+ this.getClass().getName() + "\n" );
		
		StackEntry frame = parser.getAncestor();
		ParseContext name = frame.identifier;
		ElementHandler part = frame.handler;
		
		switch( name.getDepth() ) {
		case 459:
			VmlRenderer.renderElement( diagram, parser, part );
			break;
		case 522:
			diagram.sectionHandler.finishSection();
			break;
		}
	}

	@Override
	public final void onStart( final SaxContentHandler parser ) {
		DebugLog.log( 2, "Start event received in "
		+ this.getClass().getName() + "\n" );
		
		ParseContext name = parser.getAncestor().identifier;
		
		switch( name.getDepth() ) {
		case 945:
			parser.addRootHandler( this );
			break;
		case 522:
			// Each matching start event replaces any earlier handler with a new one built on the
			// same document, and that handler receives this start event directly.
			tableHandler = new ElementEventHandler( diagram );
			tableHandler.onStart( parser );
			break;
		}
	}
}
