/*
 * Keeps every child of an element as a Serializable item and never uses XmlElement2's child
 * handling. startElement only looks up xml:lang by namespace URI before delegating to the base
 * class.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class LangContainer
	extends XmlElement2
{
	private List items;

	public LangContainer( final int id, final ParseContext context)
	{
		super( id, context);
	}

	@Override
	public final void startElement( final String uri, final String namespace, final String name, final Attributes attrs)
	{
		// xml:lang is read but not kept
		attrs.getValue( "http://www.w3.org/XML/1998/namespace", "lang");
		super.startElement( uri, namespace, name, attrs);
	}

	@Override
	public final void attachChild( final int phase, final ParseContext context, final ElementHandler obj)
	{
		// every child is kept, whatever its phase or id
		final Serializable child = (Serializable) obj;
		// items is created on the first child. A child that is not Serializable has already thrown
		// ClassCastException at the cast above.
		if( this.items == null) {
			this.items = new ArrayList();
		}
		this.items.add( child);
	}
}
