/*
 * Drops tag 1218 children under parentId 24; every other child goes to the base class, and all
 * other events use the inherited behaviour.
 */
package unnamed;

public final class IgnoredElementHandler extends XmlElement2 {
	public IgnoredElementHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 1218:
					return;
				default:
					break;
			}
		}
		super.attachChild(parentId, context, child);
	}
}
