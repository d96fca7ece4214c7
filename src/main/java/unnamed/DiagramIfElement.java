/*
 * Collects the attributes and children of a conditional element while it is parsed. startElement
 * stores plain strings as given and turns single tags into CountFunction or CompareOp constants.
 * It splits list attributes into tokens, which the add helpers convert one by one. attachChild
 * gathers nine kinds of phase-4 child into children and passes the rest to XmlElement2. Each list
 * field stays null until its first item is added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class DiagramIfElement
	extends XmlElement2
{
	public List axes;
	public List children;
	public List cnts;
	public CountFunction func;
	public List ptTypes;
	public List starts;
	public CompareOp op;
	public String name;
	public String value;
	public String arg;
	private List hideLastTrans;
	private List steps;

	public DiagramIfElement( final int id, final ParseContext context)
	{
		super( id, context);
	}

	/**
	 * Creates children lazily, so it stays null for an element with no accepted child.
	 */
	private void addChild( final XmlElement2 item)
	{
		if( this.children == null) {
			this.children = new ArrayList();
		}
		this.children.add( item);
	}

	private void addCounts( final String value)
	{
		// Splits on runs of commas and whitespace, so "1, 2  3" gives 1, 2 and 3. A leading
		// separator yields an empty first token and trailing ones are dropped. A value made only
		// of separators yields no tokens and leaves cnts null.
		final String[] tokens = value.split( "([,]|\\s)+");
		for( int ii=0; ii<tokens.length; ++ii) {
			final Long item = parseLong( tokens[ ii]);
			if( this.cnts == null) {
				this.cnts = new ArrayList();
			}
			this.cnts.add( item);
		}
	}

	/**
	 * Uses the same tokenising as addCounts, and each token becomes a Boolean through NodeFactory.
	 */
	private void addHideLastTrans( final String value)
	{
		final String[] tokens = value.split( "([,]|\\s)+");
		for( int ii=0; ii<tokens.length; ++ii) {
			final Boolean item = NodeFactory.toBooleanObject( tokens[ ii]);
			if( this.hideLastTrans == null) {
				this.hideLastTrans = new ArrayList();
			}
			this.hideLastTrans.add( item);
		}
	}

	private void addPtTypes( final String value)
	{
		final String[] tokens = value.split( "([,]|\\s)+");
		for( int ii=0; ii<tokens.length; ++ii) {
			// Items are added token by token, so if a lookup throws, the earlier tokens are
			// already in ptTypes.
			final NodeTestKind item = NodeTestKind.fromString( tokens[ ii]);
			if( this.ptTypes == null) {
				this.ptTypes = new ArrayList();
			}
			this.ptTypes.add( item);
		}
	}

	private void addStarts( final String value)
	{
		final String[] tokens = value.split( "([,]|\\s)+");
		for( int ii=0; ii<tokens.length; ++ii) {
			// Fills starts with the Integer values from the "st" attribute, in token order.
			final Integer item = parseInteger( tokens[ ii]);
			if( this.starts == null) {
				this.starts = new ArrayList();
			}
			this.starts.add( item);
		}
	}

	private void addSteps( final String value)
	{
		final String[] tokens = value.split( "([,]|\\s)+");
		for( int ii=0; ii<tokens.length; ++ii) {
			final Integer item = parseInteger( tokens[ ii]);
			if( this.steps == null) {
				this.steps = new ArrayList();
			}
			this.steps.add( item);
		}
	}

	@Override
	public final void startElement( final String uri, final String namespace, final String name, final Attributes attrs)
	{
		String value;
		value = attrs.getValue( "arg");
		if( value != null) {
			this.arg = value;
		}
		value = attrs.getValue( "axis");
		if( value != null) {
			final String[] tokens = value.split( "([,]|\\s)+");
			for( int ii=0; ii<tokens.length; ++ii) {
				final Axis item = Axis.fromSymbol( tokens[ ii]);
				if( this.axes == null) {
					this.axes = new ArrayList();
				}
				this.axes.add( item);
			}
		}
		value = attrs.getValue( "cnt");
		if( value != null) {
			addCounts( value);
		}
		value = attrs.getValue( "func");
		// An unknown "func" tag throws IllegalArgumentException here, so the attributes read after
		// it and super.startElement are skipped.
		if( value != null) {
			this.func = CountFunction.fromString( value);
		}
		value = attrs.getValue( "hideLastTrans");
		if( value != null) {
			addHideLastTrans( value);
		}
		value = attrs.getValue( "name");
		if( value != null) {
			this.name = value;
		}
		value = attrs.getValue( "op");
		if( value != null) {
			this.op = CompareOp.fromString( value);
		}
		value = attrs.getValue( "ptType");
		if( value != null) {
			addPtTypes( value);
		}
		value = attrs.getValue( "st");
		if( value != null) {
			addStarts( value);
		}
		value = attrs.getValue( "step");
		if( value != null) {
			addSteps( value);
		}
		value = attrs.getValue( "val");
		if( value != null) {
			this.value = value;
		}
		super.startElement( uri, namespace, name, attrs);
	}

	@Override
	public final void attachChild( final int phase, final ParseContext context, final ElementHandler obj)
	{
		// Only phase 4 is intercepted. Each listed id is cast to XmlElement2, so an object of
		// another type throws ClassCastException. All nine kinds share one children list, which
		// keeps document order across kinds.
		if( phase == 4) {
			switch( context.getId()) {
				case 375: {
					final XmlElement2 child = (XmlElement2) obj;
					addChild( child);
				} return;
				case 663: {
					final XmlElement2 child = (XmlElement2) obj;
					addChild( child);
				} return;
				case 737: {
					final XmlElement2 child = (XmlElement2) obj;
					addChild( child);
				} return;
				case 1036: {
					final XmlElement2 child = (XmlElement2) obj;
					addChild( child);
				} return;
				case 1135: {
					final XmlElement2 child = (XmlElement2) obj;
					addChild( child);
				} return;
				case 1349: {
					final XmlElement2 child = (XmlElement2) obj;
					addChild( child);
				} return;
				case 1741: {
					final XmlElement2 child = (XmlElement2) obj;
					addChild( child);
				} return;
				case 1901: {
					final XmlElement2 child = (XmlElement2) obj;
					addChild( child);
				} return;
				case 1965: {
					final XmlElement2 child = (XmlElement2) obj;
					addChild( child);
				} return;
			}
		}
		super.attachChild( phase, context, obj);
	}
}
