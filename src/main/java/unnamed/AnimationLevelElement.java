/*
 * Handles an element whose "val" attribute must name a LevelKind tag (none, lvl or ctr). Child
 * attachment is left entirely to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class AnimationLevelElement
	extends XmlElement2
{
	public AnimationLevelElement( final int id, final ParseContext context)
	{
		super( id, context);
	}

	@Override
	public final void startElement( final String uri, final String namespace, final String name, final Attributes attrs)
	{
		String value;
		value = attrs.getValue( "val");
		// The constant that is looked up is not stored. The call only rejects unknown or wrongly
		// cased tags with IllegalArgumentException.
		if( value != null) {
			LevelKind.fromString( value);
		}
		super.startElement( uri, namespace, name, attrs);
	}

	@Override
	public final void attachChild( final int phase, final ParseContext context, final ElementHandler obj)
	{
		super.attachChild( phase, context, obj);
	}
}
