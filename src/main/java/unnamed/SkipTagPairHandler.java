/*
 * Drops tag 590 and 1036 children under parentId 24; every other child, and every other element
 * event, goes through the base class.
 */
package unnamed;

public final class SkipTagPairHandler extends XmlElement2 {
	public SkipTagPairHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 590:
				case 1036:
					return;
				default:
					break;
			}
		}
		super.attachChild(parentId, context, child);
	}
}
