/*
 * Element handler that keeps one child as a LineElement and drops two other child kinds.
 */
package unnamed;

public final class DiagramWholeElement extends XmlElement2 {

	public LineElement effectContainer;

	public DiagramWholeElement(
		int id,ParseContext tr
	) {
		super(id,tr);
	}

	@Override
	public final void attachChild(
		int mi,ParseContext tr,ElementHandler leaf
	) {
		// Only when mi is 0: ids 983 and 981 are dropped and 1399 is stored, with a later one
		// replacing an earlier one; anything else reaches XmlElement2.
		if (mi == 0) switch (tr.getElementId()) {
		case 983:
		case 981:
			return;
		case 1399:
			effectContainer = (LineElement)leaf;
			return;
		}
		super.attachChild(mi,tr,leaf);
	}
}
