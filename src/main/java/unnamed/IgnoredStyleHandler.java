/*
 * Drops tag 1568 children under parentId 24; every other child goes to the base class, and all
 * other events use the inherited behaviour.
 */
package unnamed;

public final class IgnoredStyleHandler extends XmlElement2 {
	public IgnoredStyleHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 1568:
					return;
				default:
					break;
			}
		}
		super.attachChild(parentId, context, child);
	}
}
