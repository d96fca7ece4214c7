/*
 * Element handler that keeps one child as a LineElement and drops another child kind.
 */
package unnamed;

public final class TableStyleBorderElement extends XmlElement2 {

	public LineElement effectContainer;

	public TableStyleBorderElement(
		int id,
		ParseContext tr
	) {
		super(id,tr);
	}

	@Override
	public final void attachChild(
		int mi, ParseContext tr, ElementHandler leaf
	) {if (mi == 0) switch (tr.getElementId()) {
	// Only when mi is 0: id 1406 is dropped and id 1399 is stored. Other ids, or any nonzero mi,
	// go to XmlElement2.
	case 1406:
		return;
	case 1399:
		effectContainer = (LineElement)leaf;
		return;
	}
		super.attachChild(mi,tr,leaf);
	}
}
