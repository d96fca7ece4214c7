/*
 * Chooses and filters the children of an element with no attribute handling. Under parentId 24,
 * createChild builds a ModAttrHandler for tag 1036, and attachChild drops tags 589, 678, 1036 and
 * 1235. All other cases go to the base class.
 */
package unnamed;

public final class HandoutMasterHandler extends XmlElement2 {
	public HandoutMasterHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 589:
				case 678:
				case 1036:
				case 1235:
					return;
				default:
					break;
			}
		}
		super.attachChild(parentId, context, child);
	}

	@Override
	public ElementHandler createChild(int parentId, ParseContext context) {
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 1036:
					return new ModAttrHandler(parentId, context);
				default:
					break;
			}
		}
		return super.createChild(parentId, context);
	}
}
