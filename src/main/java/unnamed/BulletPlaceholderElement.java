/*
 * Element handler with no fields or attribute handling; every child is passed unchanged to
 * XmlElement2.attachChild.
 */
package unnamed;

public final class BulletPlaceholderElement extends XmlElement2 {

	public BulletPlaceholderElement(
		int id,
		ParseContext tr
	) {
		super(id,tr);
	}

	@Override
	public final void attachChild(
		int mi,
		ParseContext tr,
		ElementHandler leaf
	) {
		super.attachChild(mi,tr,leaf);
	}
}
