package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AdjustValueListElement
	extends XmlElement2
{
	public List items;

	public AdjustValueListElement( final int id, final ParseContext context)
	{
		super( id, context);
	}

	@Override
	public final void attachChild( final int phase, final ParseContext context, final ElementHandler obj)
	{
		// Only phase-4 children with context id 368 are collected, cast to ShapeAdjustElement.
		// Everything else goes to the base handler. items stays null until the first such child
		// arrives.
		if( phase == 4) {
			switch( context.getId()) {
				case 368: {
					final ShapeAdjustElement child = (ShapeAdjustElement) obj;
					if( this.items == null) {
						this.items = new ArrayList();
					}
					this.items.add( child);
				} return;
			}
		}
		super.attachChild( phase, context, obj);
	}
}
