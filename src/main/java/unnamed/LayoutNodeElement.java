package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A SmartArt layout node element (dgm:layoutNode): its name and style label, and its layout
 * children (alg, shape, presOf, constrLst, ruleLst, forEach, choose, nested layoutNode) in
 * document order. The layout engine's node is LayoutNode.
 */
public final class LayoutNodeElement
	extends XmlElement2
{
	public List children;
	public String name;
	public String styleLbl;
	public String moveWith;
	public String chOrder;

	public LayoutNodeElement( final int id, final ParseContext context)
	{
		super( id, context);
	}

	@Override
	public final void startElement( final String uri, final String namespace, final String name, final Attributes attrs)
	{
		String value;
		value = attrs.getValue( "chOrder");
		if( value != null) {
			this.chOrder = value;
		}
		value = attrs.getValue( "moveWith");
		if( value != null) {
			this.moveWith = value;
		}
		value = attrs.getValue( "name");
		if( value != null) {
			this.name = value;
		}
		value = attrs.getValue( "styleLbl");
		if( value != null) {
			this.styleLbl = value;
		}
		super.startElement( uri, namespace, name, attrs);
	}

	@Override
	public final void attachChild( final int phase, final ParseContext context, final ElementHandler obj)
	{
		if( phase == 4) {
			switch( context.getId()) {
				case 1036:
					return;
				case 375:
				case 663:
				case 737:
				case 1135:
				case 1349:
				case 1741:
				case 1901:
				case 1965:
				case 2356: {
					if( this.children == null) {
						this.children = new ArrayList();
					}
					this.children.add( (XmlElement2) obj);
				} return;
			}
		}
		super.attachChild( phase, context, obj);
	}
}
