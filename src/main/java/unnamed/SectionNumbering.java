/*
 * Tracks page numbering for the current section and collects notes so they can be replayed after
 * the body. onEnd stores each parsed note in a map keyed by its BigInteger id, while addFootnote
 * queues ids with their labels in order. flushFootnotes then converts the queued notes in that
 * order. During replay, advancePage stops counting, and getPageNumberText returns the current
 * note's label instead of a formatted number unless the cached boundary is SECT_END.
 */
package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles notes and page numbering.
 * Notes are stored in the map by their BigInteger id
 * @see DiagramHandlerBase
 */
public final class SectionNumbering extends DiagramHandlerBase {
	/**
	 * Holds the first parser seen by onStart; flushFootnotes converts notes with it, so it is set
	 * only after a start event has arrived.
	 */
	private SaxContentHandler eventStream;
	private int pageNumber = 0;
	private int startPageNumber = 0;
	private NumberingFormat numberFormat = NumberingFormat.LOWER_ROMAN;
	
	/**
	 * These two lists run in parallel: the label at index i belongs to the id at index i. Both are
	 * dropped after a flush.
	 */
	private ArrayList footnoteIds = null;
	private ArrayList footnoteValues = null;
	private EndMarkerType sectionBoundary = EndMarkerType.DOC_END;

	private HashMap footnoteMap = null;
	/**
	 * Counts pages outside replay across all sections, and is used to turn a section's start value
	 * into an absolute page number.
	 */
	private int pagesSeen = 0;
	private boolean replaying = false;
	private int currentIndex = -1;
	private DocxDocument document;
	
/**
 * @param parent 
 */
public SectionNumbering( final DocxDocument parent ) {
	this.document = parent;
}


/**
 * @param key
 * @param label
 */
public final void addFootnote( BigInteger key, Object label ) {
	if ( footnoteIds == null ) {
		footnoteIds = new ArrayList();
	}
	if ( footnoteValues == null ) {
		footnoteValues = new ArrayList();
	}
	footnoteIds.add( key );
	footnoteValues.add( label );
}

/**
 * Counts a page unless notes are being replayed
 */
final void advancePage() {
	if ( !replaying ) {
		++pageNumber;
		++pagesSeen;
	}
}

/**
 * @return Accessor
 */
public final String getPageNumberText() {
	String number = null;
	if ( !replaying || sectionBoundary == EndMarkerType.SECT_END ) {
		number = BinaryCodeConverter.format( numberFormat, pageNumber );
	} else if ( currentIndex != -1 ) {
		number = (String) footnoteValues.get( currentIndex );
	}
	return number;
}

/**
 * Apply the numbering settings of a section
 */
public final void startSection( EndnotePropertiesElement props ) {
	numberFormat = NumberingFormat.LOWER_ROMAN;
	if ( props != null ) {
		if ( props.numberFormat != null ) {
			numberFormat = props.numberFormat.formatValue;
		}
		if ( props.numberingRestart != null ) {
			if ( props.numberingRestart.typeEnum == TypeEnum.EACH_SECT ) {
				// Restarting at each section ignores earlier pages: pageNumber becomes the start
				// value, or 0 when none is given.
				pageNumber = 0;
				if ( props.numberingStart != null ) {
					pageNumber = props.numberingStart.value.intValue();
				}
				startPageNumber = pageNumber;
			} else if ( props.numberingRestart.typeEnum == TypeEnum.CONTINUOUS && props.numberingStart != null ) {
				// Continuous numbering builds on the pages already seen. For example, with 4 pages
				// seen and a start of 3, pageNumber becomes 6, so the next advancePage gives 7.
				pageNumber = pagesSeen + props.numberingStart.value.intValue() - 1;
			}
			startPageNumber = pageNumber;
		} else if ( props.numberingStart != null ) {
			pageNumber = pagesSeen + props.numberingStart.value.intValue() - 1;
			startPageNumber = pageNumber;
		}
	}
	sectionBoundary = document.settings.endType;	// cache
}

/**
 * @param offset
 * @param count
 * @return true if current section is complete
 */
public final boolean isLastOfSection( int offset, int count ) {
	// True for the last of count items, and for every earlier item when the boundary is SECT_END.
	// For example, with count 3, offset 2 is always true, while offsets 0 and 1 are true only at
	// SECT_END.
	return ( offset < count - 1 && sectionBoundary == EndMarkerType.SECT_END )
			|| offset == count - 1;
}

/**
 * Replays the collected notes
 */
public final void flushFootnotes() {
	replaying = true;
	// Each replayed note advances pageNumber by one from the section start, and startPageNumber
	// keeps the final value for the next flush.
	pageNumber = startPageNumber;
	if ( footnoteIds != null && footnoteIds.size() > 0 ) {
		document.converter.appendBeginSectionStory();
		for ( int index = 0; index < footnoteIds.size(); ++index ) {
			currentIndex = index;
			BigInteger key = (BigInteger) footnoteIds.get( index );	// must not use a Integer here
			// The lookup depends on BigInteger equality with the ids that onEnd stored as keys.
			NoteElement note = (NoteElement) footnoteMap.get( key );
			++pageNumber;
			List children = note.children;
			if ( children != null ) {
				for ( int offset = 0; offset < children.size(); ++offset ) {
					Object obj = children.get( offset );
					if ( obj instanceof ElementHandler ) {
						ElementHandler part = (ElementHandler) obj;
						// Paragraphs go straight to the converter; any other element goes through
						// the context's dispatch.
						if ( part instanceof ParagraphElement ) {
							ParagraphElement para = (ParagraphElement) part;
							ParagraphConverter.convert( document, eventStream, para );
						} else {
							document.context.process( eventStream, part );
						}
					}
				}
			}
		}
		document.converter.appendEndSectionStory();
		footnoteIds = null;	// Reset
		footnoteValues = null;
	}
	startPageNumber = pageNumber;
	replaying = false;
}

@Override
public final void onEnd( final SaxContentHandler parser ) {
	DebugLog.log( 2, "End event received in "
	+ this.getClass().getName() + "\n" );
	StackEntry frame = parser.getAncestor();
	ParseContext name = frame.identifier;
	ElementHandler part = frame.handler;
	
	switch( name.getDepth() ) {
	case 1012:
		if ( footnoteMap == null ) {
			footnoteMap = new HashMap();
		}
		NoteElement note = (NoteElement) part;
		BigInteger key = note.id;
		footnoteMap.put( key, note );
		break;
	}
}

@Override
public final void onStart( final SaxContentHandler parser ) {
	if ( eventStream == null ) {
		eventStream = parser;
	}
	DebugLog.log( 2, "Start event received in "
			+ this.getClass().getName() + "\n" );
	ParseContext name = parser.getAncestor().identifier;
	
	switch( name.getDepth() ) {
	case 1016:
		parser.addRootHandler( this );
		break;
	}
}
}
