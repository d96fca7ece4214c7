/*
 * Handler that forwards all children to XmlElement2 except those of types 2089 and 1010 under id
 * 24, which it discards.
 */
package unnamed;

public final class SkipElement
extends XmlElement2 {
	public SkipElement(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void attachChild(int id, ParseContext context, ElementHandler handler) {
		if (id == 24) {
			switch (context.getTypeId()) {
			default: {
				super.attachChild(id, context, handler);
				return;
			}
			case 2089:
			case 1010:
				return;
			}
		}
		super.attachChild(id, context, handler);
	}
}
