/*
 * Handles an element whose "val" attribute must be one of the BranchKind tags. Everything else,
 * including child attachment, is left to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class AnimateOneElement
	extends XmlElement2
{
	public AnimateOneElement( final int id, final ParseContext context)
	{
		super( id, context);
	}

	@Override
	public final void startElement( final String uri, final String namespace, final String name, final Attributes attrs)
	{
		String value;
		value = attrs.getValue( "val");
		// Only a present "val" is checked. An unknown tag throws IllegalArgumentException before
		// the base startElement runs.
		if( value != null) {
			BranchKind.fromString( value);
		}
		super.startElement( uri, namespace, name, attrs);
	}

	@Override
	public final void attachChild( final int phase, final ParseContext context, final ElementHandler obj)
	{
		super.attachChild( phase, context, obj);
	}
}
