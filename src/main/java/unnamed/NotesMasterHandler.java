/*
 * Chooses and filters the children of an element with no attribute handling. Under parentId 24,
 * tag 1036 gets a ModAttrHandler from createChild and is then dropped by attachChild along with
 * four other tags. Every other case follows the base class.
 */
package unnamed;

public final class NotesMasterHandler extends XmlElement2 {
	public NotesMasterHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			// Same drop list as HandoutMasterHandler plus 1570; under parentId 24 these children
			// never reach the base class.
			switch (context.getTagId()) {
				case 589:
				case 678:
				case 1036:
				case 1235:
				case 1570:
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
