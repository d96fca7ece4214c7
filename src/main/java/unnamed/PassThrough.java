/*
 * Handler with no attribute logic that drops children of types 1854 and 1258 under id 24 and
 * forwards every other child to XmlElement2.
 */
package unnamed;

public final class PassThrough
extends XmlElement2 {
	public PassThrough(int id, ParseContext context) {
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
			case 1854:
			case 1258:
				return;
			}
		}
		super.attachChild(id, context, handler);
	}
}
