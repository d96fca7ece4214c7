/*
 * Keeps the three list-style children of a text styles element. Each field holds the last child
 * seen with its tag. The child is cast to TextListStyleElement, so a handler of another type under
 * those tags throws ClassCastException.
 */
package unnamed;

public final class TextStylesElement extends XmlElement2 {
	public TextListStyleElement bodyStyle;

	public TextListStyleElement titleStyle;

	public TextListStyleElement otherStyle;

	public TextStylesElement(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			// Under parentId 24, 525 goes to bodyStyle, 2260 to titleStyle and 1636 to otherStyle, 1036 is
			// dropped, and any other tag reaches the base class.
			switch (context.getTagId()) {
				case 525:
					this.bodyStyle = (TextListStyleElement)child;
					return;
				default:
					// The nested switch lists only 2260 as a case. Its default branch tests 1036
					// and 1636, and any other tag breaks out to the base class call.
					switch (context.getTagId()) {
						default:
							if (context.getTagId() == 1036) {
								return;
							}
							else if (context.getTagId() != 1636) {
								break;
							}
							else {
								this.otherStyle = (TextListStyleElement)child;
								return;
							}
						case 2260:
							this.titleStyle = (TextListStyleElement)child;
							return;
					}
					break;
			}
		}
		super.attachChild(parentId, context, child);
	}
}
