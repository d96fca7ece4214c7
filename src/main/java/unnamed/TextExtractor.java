/*
 * Flattens an equation tree into a list of styled text runs held in entries. extract walks a math
 * paragraph or an inner element, and extractList removes each child from its list after handing it
 * to extractNode. extractNode appends text for text elements and a marker character for n-ary
 * elements, recurses into nested parts, and finally passes every node to the document context. It
 * updates alignment and justify as it goes, and copies alignment into the style of each text
 * element's run.
 */
package unnamed;

import java.util.List;
import java.util.Vector;

/**
 * Extract text within an equation
 */
public final class TextExtractor
extends EquationContext
{
	/* integral sign */
	private static char marker = '\u222b';

	/**
	 * Position code for the next text run's style: subscripts and lower limits set it to 2, upper
	 * limits set it to 1, and addText resets it to 0 after every run.
	 */
	int alignment;
	private int nestDepth = 0;
	private boolean inTextBox = false;	// flag
	private DocxDocument document;
	private SaxContentHandler eventStream;

	TextExtractor() { }
	
	/**
	 * @param parent 
	 * @param parser 
	 */
	public TextExtractor(
		final DocxDocument parent,
		final SaxContentHandler parser
	) {
		this.document = parent;
		eventStream = parser;
		// Starts at 1; applyAlignment changes it to 2 only for right justification.
		justify = 1;
		defaultStyle = new RunStyle( parent.renderState );
		defaultStyle.setFontName( "Time New Roman" );
		defaultStyle.fontSize = 20;
	}
	
	/**
	 * @param obj the element to extract text from
	 * @return true
	 */
	final boolean extract( ElementHandler obj ) {
		if ( obj instanceof MathParagraphElement ) {
			MathParagraphElement block = (MathParagraphElement) obj;
			if ( block.items != null ) {
				for (
					int index = 0;
					index < block.items.size();
					++index
				) {
					// Each item must be a InnerElement, or the cast throws
					// ClassCastException.
					extractList( ( (InnerElement) block.items.get( index ) ).children );
				}
			}
			if ( block.properties != null ) {
				applyAlignment( block.properties );
			}
		}
		
		// This is not an else branch, so an object of both types would be handled by both blocks.
		if ( obj instanceof InnerElement ) {
			InnerElement block = (InnerElement) obj;
			if ( block.children != null ) {
				extractList( block.children );
			}
		}
		return true;
	}
	
	/**
	 * @param p the properties of the equation
	 */
	private void applyAlignment( MathParagraphPropertiesElement p ) {
		if ( p.justification != null && p.justification.justification != null ) {
			MathJustificationType a = p.justification.justification;
			if ( a == MathJustificationType.CENTER || a == MathJustificationType.CENTER_GROUP ) {
				justify = 1;
			} else if ( a == MathJustificationType.LEFT ) {
				justify = 1;
			} else if ( a == MathJustificationType.RIGHT ) {
				justify = 2;
			}
		}
	}

	/**
	 * @param fn
	 */
	private void processTextContainer(
		MathSubscriptElement fn
	) {
		if ( fn.properties != null ) {
			extractNode( fn.properties );
		}
		if ( fn.base != null ) {
			extractList( fn.base.children );
		}
		if ( fn.subscript != null ) {
			// Set just before the subscript, so the subscript's first text run gets alignment 2;
			// addText then resets it to 0.
			alignment = 2;
			processText( fn.subscript );
		}
	}
	
	/**
	 * As part of an equation
	 * @param starter
	 */
	private void processText(
		MathArgument starter
	) {
		if ( starter.children != null ) {
			extractList( starter.children );
		}
	}
	
	/**
	 * @param holder
	 */
	private void processFieldBlock(
		MathFractionElement holder
	) {
		// The flag stays true until nestDepth returns to 0. When both numerator and denominator
		// are present, the depth goes up by one and back down, so the flag is cleared.
		inTextBox = true;
		if ( holder.numerator != null ) {
				++nestDepth;
				processText( holder.numerator );
			}
			if ( holder.denominator != null ) {
				--nestDepth;
				processText( holder.denominator );
			}
		ContentSkipper table = holder.fractionProperties;
			if ( nestDepth == 0 ) {
				inTextBox = false;
			}
		}
	
	/**
	 * Copies the string and appends it to entries
	 * @param source
	 * @param style
	 */
	private void addText(
			String source,
			final RunStyle style
	) {
		EquationLink word = new EquationLink();
		word.text = new String( source );
		// A null style falls back to defaultStyle, and entries is created on the first run.
		word.style = ( style == null ) ? defaultStyle : style;
		if ( entries == null ) {
			entries = new Vector();
		}
		entries.add( word );
		alignment = 0;
	}
	
	/**
	 * @param list
	 */
	private void extractList( List list ) {
		if ( list != null ) {
			Object obj;
			// This consumes the list: each element is removed after processing, so the caller's
			// list is empty afterwards and a second pass over the same tree finds nothing.
			while ( !list.isEmpty() ) {
				obj = list.get( 0 );
				if ( obj instanceof ElementHandler ) {
					extractNode( (ElementHandler) obj );
				}
				list.remove( 0 );	// consume
			}
		}
	}

	/**
	 * @param obj
	 */
	private void extractNode( ElementHandler obj ) {
		if ( obj instanceof MathParagraphPropertiesElement ) {
			applyAlignment( (MathParagraphPropertiesElement) obj );
		}
		if ( obj instanceof MathRunElement ) {
			MathRunElement formula = (MathRunElement) obj;
			if ( formula.children != null ) {
				extractList( formula.children );
			}
		}
		if ( obj instanceof MathTextElement ) {
			MathTextElement ssup = (MathTextElement) obj;
			StringBuffer start = new StringBuffer();
			start.append( ssup.getString() );
			boolean inTextBox = this.inTextBox;
			
			// Each text run gets its own RunStyle built from defaultStyle, carrying the current
			// alignment.
			RunStyle style = new RunStyle( defaultStyle );
			style.alignment = alignment;
			
			addText( new String( start ), style );
		}
		if ( obj instanceof MathNaryElement ) {
			MathNaryElement holder = (MathNaryElement) obj;
			// The marker is added before the limits and base, so it comes first in entries.
			// Lower-limit runs then get alignment 2 and upper-limit runs get 1.
			addText( new StringBuffer().append( marker ).toString(), defaultStyle );
			if ( holder.lowerLimit != null ) {
				alignment = 2;
				extractList( holder.lowerLimit.children );
			}
			if ( holder.upperLimit != null ) {
				alignment = 1;
				extractList( holder.upperLimit.children );
			}
			if ( holder.base != null ) {
				extractList( holder.base.children );
			}
		}
		// These nodes go back through extract, which acts only on math paragraph and inner element
		// types.
		if ( obj instanceof ExcludeHandlerI ) {
			ExcludeHandlerI elt = (ExcludeHandlerI) obj;
			extract( elt );
		}
		if ( obj instanceof MathSubscriptElement ) {
			MathSubscriptElement fn = (MathSubscriptElement) obj;
			processTextContainer( fn );
		}
		if ( obj instanceof MathFractionElement ) {
			MathFractionElement starter = (MathFractionElement) obj;
			processFieldBlock( starter );
		}
		if ( obj instanceof MathArgument ) {
			MathArgument starter = (MathArgument) obj;
			processText( starter );
		}
		// Every node, whatever its type, is also handed to the context once extraction is done.
		document.context.process( eventStream, obj );
	}

}
