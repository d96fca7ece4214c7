/*
 * Records a layout algorithm element. The "type" attribute becomes a LayoutAlgorithm constant, and
 * phase-4 children with id 1668 are kept in children as TypedValueElement items. A phase-4 child
 * with id 1036 is dropped, and any other child goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class LayoutAlgorithmElement
	extends XmlElement2
{
	public List children;
	public LayoutAlgorithm type;

	public LayoutAlgorithmElement( final int id, final ParseContext context)
	{
		super( id, context);
	}

	@Override
	public final void startElement( final String uri, final String namespace, final String name, final Attributes attrs)
	{
		String value;
		value = attrs.getValue( "rev");
		if( value != null) {
			// parsed but not kept
			parseLong( value);
		}
		value = attrs.getValue( "type");
		if( value != null) {
			this.type = LayoutAlgorithm.fromString( value);
		}
		super.startElement( uri, namespace, name, attrs);
	}

	@Override
	public final void attachChild( final int phase, final ParseContext context, final ElementHandler obj)
	{
		if( phase == 4) {
			switch( context.getId()) {
				case 1036: {
					// this child is not kept
				} return;
				case 1668: {
					final TypedValueElement child = (TypedValueElement) obj;
					// children is created on first use and stays null when no 1668 child arrives.
					if( this.children == null) {
						this.children = new ArrayList();
					}
					this.children.add( child);
				} return;
			}
		}
		super.attachChild( phase, context, obj);
	}
}
