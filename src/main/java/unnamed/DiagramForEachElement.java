/*
 * Parses a SmartArt forEach element. startElement splits each of axis, cnt, hideLastTrans, ptType,
 * st and step into tokens and appends one converted entry per token to its own list. It keeps name
 * and ref as strings, then passes the tag to the superclass. attachChild collects accepted layout
 * children. Every list starts null and is created on its first entry, so null means the attribute
 * or child never appeared. DiagramLayoutIndex reads the first axis and the children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A SmartArt layout forEach element (dgm:forEach): the location path (axis, ptType, st, cnt lists)
 * it walks, and the layout children repeated for each node found.
 */
public final class DiagramForEachElement
	extends XmlElement2
{
	public List axes;
	public List children;
	public List counts;
	public List ptTypes;
	public List starts;
	public String name;
	public String ref;
	private List hideLastTrans;
	private List steps;

	public DiagramForEachElement( final int id, final ParseContext context)
	{
		super( id, context);
	}

	/**
	 * Any run of commas and whitespace is one separator, so "1,2  3" gives "1", "2" and "3". A
	 * leading separator gives an empty first token, which still reaches the converter.
	 */
	private static String[] split( final String value)
	{
		return value.split( "([,]|\\s)+");
	}

	@Override
	public final void startElement( final String uri, final String namespace, final String name, final Attributes attrs)
	{
		// Present list attributes append, so a second call on the same object extends the lists,
		// while name and ref are simply overwritten.
		String value;
		value = attrs.getValue( "axis");
		if( value != null) {
			final String[] tokens = split( value);
			for( int ii=0; ii<tokens.length; ++ii) {
				if( this.axes == null) {
					this.axes = new ArrayList();
				}
				this.axes.add( Axis.fromSymbol( tokens[ ii]));
			}
		}
		value = attrs.getValue( "cnt");
		if( value != null) {
			final String[] tokens = split( value);
			for( int ii=0; ii<tokens.length; ++ii) {
				if( this.counts == null) {
					this.counts = new ArrayList();
				}
				// cnt tokens become Long values here; st and step tokens become Integer values
				// through parseInteger.
				this.counts.add( parseLong( tokens[ ii]));
			}
		}
		value = attrs.getValue( "hideLastTrans");
		if( value != null) {
			final String[] tokens = split( value);
			for( int ii=0; ii<tokens.length; ++ii) {
				if( this.hideLastTrans == null) {
					this.hideLastTrans = new ArrayList();
				}
				this.hideLastTrans.add( NodeFactory.toBooleanObject( tokens[ ii]));
			}
		}
		value = attrs.getValue( "name");
		if( value != null) {
			this.name = value;
		}
		value = attrs.getValue( "ptType");
		if( value != null) {
			final String[] tokens = split( value);
			for( int ii=0; ii<tokens.length; ++ii) {
				if( this.ptTypes == null) {
					this.ptTypes = new ArrayList();
				}
				this.ptTypes.add( NodeTestKind.fromString( tokens[ ii]));
			}
		}
		value = attrs.getValue( "ref");
		if( value != null) {
			this.ref = value;
		}
		value = attrs.getValue( "st");
		if( value != null) {
			final String[] tokens = split( value);
			for( int ii=0; ii<tokens.length; ++ii) {
				if( this.starts == null) {
					this.starts = new ArrayList();
				}
				this.starts.add( parseInteger( tokens[ ii]));
			}
		}
		value = attrs.getValue( "step");
		if( value != null) {
			final String[] tokens = split( value);
			for( int ii=0; ii<tokens.length; ++ii) {
				if( this.steps == null) {
					this.steps = new ArrayList();
				}
				this.steps.add( parseInteger( tokens[ ii]));
			}
		}
		super.startElement( uri, namespace, name, attrs);
	}

	@Override
	public final void attachChild( final int phase, final ParseContext context, final ElementHandler obj)
	{
		// alg, choose, constrLst, forEach, layoutNode, presOf, ruleLst and shape are kept in
		// document order; extLst is dropped.
		if( phase == 4) {
			switch( context.getId()) {
				// Tag 1036 returns before the list is touched, whereas DiagramIfElement stores the
				// same id as a child.
				case 1036:
					return;
				case 375:
				case 663:
				case 737:
				case 1135:
				case 1349:
				case 1741:
				case 1901:
				case 1965: {
					if( this.children == null) {
						this.children = new ArrayList();
					}
					// A handler that is not an XmlElement2 throws ClassCastException here.
					this.children.add( (XmlElement2) obj);
				} return;
			}
		}
		// Any first argument other than 4, or an unlisted id, is handled by the superclass.
		super.attachChild( phase, context, obj);
	}
}
