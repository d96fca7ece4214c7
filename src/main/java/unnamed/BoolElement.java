/*
 * Reads the "val" attribute of a boolean-valued element into flag through NodeFactory, then hands
 * the element to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BoolElement
	extends XmlElement2
{
	/**
	 * Stays null when the element has no "val" attribute, so a missing value differs from false.
	 */
	public Boolean flag;

	public BoolElement( final int id, final ParseContext context)
	{
		super( id, context);
	}

	@Override
	public final void startElement( final String uri, final String namespace, final String name, final Attributes attrs)
	{
		String value;
		value = attrs.getValue( "val");
		if( value != null) {
			this.flag = NodeFactory.toBooleanObject( value);
		}
		super.startElement( uri, namespace, name, attrs);
	}

	@Override
	public final void attachChild( final int phase, final ParseContext context, final ElementHandler obj)
	{
		super.attachChild( phase, context, obj);
	}
}
