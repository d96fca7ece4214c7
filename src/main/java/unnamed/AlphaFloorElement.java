/*
 * Element handler with no fields of its own; each child goes straight to XmlElement2.attachChild.
 */
package unnamed;

public final class AlphaFloorElement extends XmlElement2 {

	public AlphaFloorElement(int id, ParseContext tr) {
		super(id, tr);
	}

	@Override
	public final void attachChild(
		int mi, ParseContext tr, ElementHandler leaf
	) {
		super.attachChild(mi, tr, leaf);
	}
}
