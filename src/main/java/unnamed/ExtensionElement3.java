package unnamed;

/**
 * Handles no children itself; every child is passed to the superclass.
 */
public final class ExtensionElement3 extends XmlElement2 {

	public ExtensionElement3(int id, ParseContext tr) {
		super(id, tr);
	}

	@Override
	public final void attachChild(
		int mi, ParseContext tr, ElementHandler leaf
	) {
		super.attachChild(mi, tr, leaf);
	}
}
