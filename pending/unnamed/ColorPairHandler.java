package unnamed;

public final class ColorPairHandler extends XmlElement2 {
	public ColorHandler fromColor;

	public ColorHandler toColor;

	public ColorHandler color;

	public ColorPairHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			// Under parentId 24, 525 goes to fromColor, 2260 to toColor and 1636 to color, 1036 is
			// dropped, and any other tag reaches the base class.
			switch (context.getTagId()) {
				case 525:
					this.fromColor = (ColorHandler)child;
					return;
				default:
					switch (context.getTagId()) {
						default:
							if (context.getTagId() == 1036) {
								return;
							}
							else if (context.getTagId() != 1636) {
								break;
							}
							else {
								this.color = (ColorHandler)child;
								return;
							}
						case 2260:
							this.toColor = (ColorHandler)child;
							return;
					}
					break;
			}
		}
		super.attachChild(parentId, context, child);
	}
}
