/*
 * Element handler with no fields or attribute handling; every child goes unchanged to
 * XmlElement2.attachChild.
 */
package unnamed;

public final class EmptyChildElement extends XmlElement2 {

	public EmptyChildElement(
		int id,
		ParseContext tr
	) {
		super(id,tr);
	}

	@Override
	public final void attachChild(
		int mi, ParseContext tr, ElementHandler leaf
	) {
		super.attachChild(
			mi,tr,leaf
		);
	}
}
