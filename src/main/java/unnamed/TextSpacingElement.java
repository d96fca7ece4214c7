/*
 * Wraps one spacing value that arrives either as a SpacingPercent child (string value) or as a
 * SpacingPointsElement child (int value).
 */
package unnamed;

public final class TextSpacingElement extends XmlElement2 {

	public SpacingPercent stringValueChild;
	public SpacingPointsElement intValueChild;

	public TextSpacingElement(
		int id,ParseContext tr
	) {
		super(id,tr);
	}

	@Override
	public final void attachChild(
		int mi,ParseContext tr, ElementHandler leaf
	) {if (mi == 0) switch (tr.getElementId()) {
	// If both ids appear, both fields are set, so a reader has to check which one is non-null.
	case 2074:
		stringValueChild = (SpacingPercent)leaf;
		return;
	case 2075:
		intValueChild = (SpacingPointsElement)leaf;
		return;

	}
		super.attachChild(mi,tr,leaf);
	}
}
