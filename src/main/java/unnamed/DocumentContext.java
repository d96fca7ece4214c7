package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The global state associated with the rendering process
 */
public final class DocumentContext {
	/**
	 * Both stacks are created on first push and reset to null when the last entry is popped, so
	 * peek and pop return null instead of throwing EmptyStackException.
	 */
	protected Stack elementStack = null;
	private DocxDocument document;
	protected Stack recordStack = null;
	
	private List namedItems = null;
	
	private ElementHandler currentPart = null;
	/**
	 * Raised by incrementDepth when a group's children start and lowered by decrementDepth when
	 * they end, so isNested is true only inside a group.
	 */
	private int nestingDepth = 0; 
	
	@SuppressWarnings( "unused" )
	private DocumentContext() {
		
	}
	
	public DocumentContext( DocxDocument parent ) {
		document = parent;
	}
	/**
	 * Find a shape by its name
	 * @param name
	 * @return the shape if found; null otherwise
	 */
	public final VmlShapeTypeDefinition findNamedItem( String name ) {
		// A leading '#' is dropped before lookup, so "#box1" and "box1" find the same shape.
		// Returns null when no shape was ever added or name is null.
		VmlShapeTypeDefinition entry = null;
		if ( namedItems != null && name != null ) {
			int pos = indexOfItem( name.startsWith( "#" ) ? name.substring( 1 ) : name );
			if ( pos >= 0 ) {
				entry = (VmlShapeTypeDefinition) namedItems.get( pos );
			}
		}
		return entry;
	}
	
	/**
	 * Increments the nesting depth
	 */
	public final void incrementDepth() { ++nestingDepth; }
	
	/**
	 * Decrements the nesting depth
	 */
	public final void decrementDepth() { --nestingDepth; }
	
	/**
	 * @return true if the context is nested
	 */
	public final boolean isNested() {
		return nestingDepth > 0;
	}
	
	/**
	 * Output just one element
	 * @param parser
	 * @param part
	 * @return true on success
	 */
	public final boolean process( final SaxContentHandler parser, ElementHandler part ) {
		// The guard rejects only the part currently being processed, so a part cannot process
		// itself. currentPart is cleared at the end, so the same part may be processed again
		// later.
		if ( part != currentPart ) {
			currentPart = part;	// reentrancy guard
			// Thread.interrupted clears the flag, so the interruption is reported once, as this
			// exception.
			if ( Thread.interrupted() ) {
				throw new SeekableDataException( "Interrupted" );
			}
			
			boolean success = false;
			// Shapes are only registered for later lookup by name, not rendered. Other parts go to
			// the first handler that accepts them.
			if ( part instanceof VmlShapeTypeDefinition ) {
				if ( addItem( (VmlShapeTypeDefinition) part ) ) {
					success = true;
				}
			} else if ( VmlRenderer.renderElement( document, parser, part ) ) {
				success = true;
			} else {
				if ( ParagraphConverter.convert( document, parser, part ) ) {
					success = true;
				} else if ( WordTableWriter.write( document, parser, part ) ) {
					success = true;
				} else if ( part instanceof SdtBlockHolder ) {
					SdtBlockHolder sdt = (SdtBlockHolder) part;
					
					List list = sdt.body.children;
					if ( list != null ) {
						for ( int i = 0; i < list.size(); ++i ) {
							Object obj = list.get( i );
							if ( obj instanceof ElementHandler ) {
								process( parser, (ElementHandler) obj );
							}
						}
					}
					// A structured block counts as handled even when it has no children or none of
					// them render.
					success = true;
				}
			}
			// Marked ended whether or not any handler accepted the part.
			part.setEnded();
			currentPart = null;
			return success;
		} else {
			return false;	// Don't loop back upon myself
		}
	}
	
	/**
	 * Replaces any shape by the same name
	 * @param shape
	 * @return true
	 */
	public final boolean addItem( VmlShapeTypeDefinition shape ) {
		// A fresh list is empty, so the duplicate search is skipped.
		if ( namedItems == null ) {
			namedItems = new ArrayList();
		} else {
			// At most one shape per shapeId is kept; the newest goes to the end.
			int pos = indexOfItem( shape.shapeId );
			if ( pos >= 0 ) {
				namedItems.remove( pos );
			}
		}
		namedItems.add( shape );
		return true;
	}
	
	/**
	 * @return the most recently pushed converter, or null
	 */
	public final ParagraphConverter peekRecord() {
		return ( recordStack != null ) ? (ParagraphConverter) recordStack.peek() : null;
	}
	
	/**
	 * @return the most recently pushed converter, or null
	 */
	public final ParagraphConverter popRecord() {
		ParagraphConverter last = null;
		if ( recordStack != null ) {
			last = (ParagraphConverter) recordStack.pop();
			if ( recordStack.isEmpty() ) {
				recordStack = null;
			}
		}
		return last;
	}
	
	/**
	 * @param para the converter to push
	 */
	public final void pushRecord( ParagraphConverter para ) {
		if ( recordStack == null ) {
			recordStack = new Stack();
		}
		recordStack.push( para );
	}
	/**
	 * Find a shape entry by its name
	 * @param name
	 * @return index if found; -1 otherwise
	 */
	private int indexOfItem( String name ) {
		// Every stored shape needs a non-null shapeId, because each one is dereferenced here.
		// namedItems must be non-null on entry.
		for ( int pos = namedItems.size(); --pos >= 0; ) {
			VmlShapeTypeDefinition elt = (VmlShapeTypeDefinition) namedItems.get( pos );
			if ( elt.shapeId.equals( name ) ) {
				return pos;
			}
		}
		return -1;
	}
	
	/**
	 * @return the most recently pushed writer, or null
	 */
	public final WordTableWriter peekElement() {
		return ( elementStack != null ) ? (WordTableWriter) elementStack.peek() : null;
	}
	
	/**
	 * @return the most recently pushed writer, or null
	 */
	public final WordTableWriter popElement() {
		WordTableWriter last = null;
		if ( elementStack != null ) {
			last = (WordTableWriter) elementStack.pop();
			if ( elementStack.isEmpty() ) {
				elementStack = null;
			}
		}
		return last;
	}
	
	/**
	 * @param elt the writer to push
	 */
	public final void pushElement( WordTableWriter elt ) {
		if ( elementStack == null ) {
			elementStack = new Stack();
		}
		elementStack.push( elt );
	}
}
