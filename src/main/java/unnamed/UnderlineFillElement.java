/*
 * Element handler that keeps one child as a ColorChoice and drops five other child kinds.
 */
package unnamed;

public final class UnderlineFillElement extends XmlElement2 {

	public ColorChoice colorChoice;

	public UnderlineFillElement(int id,ParseContext tr) {
		super(id,tr);
	}

	@Override
	public final void attachChild(
		int mi,ParseContext tr,ElementHandler leaf
	) {
		
		if (mi == 0) {
			
			switch (tr.getElementId()) {
				
			// Only when mi is 0: id 2053 is stored, with a later one replacing an earlier one, and
			// ids 1673, 514, 1172, 1547 and 1201 are discarded.
			case 2053:
				colorChoice = (ColorChoice)leaf;
				return;
				
			case 1673:
			case 514:
			case 1172:
			case 1547:
			case 1201:
				return;
			}
		}
		super.attachChild(mi,tr,leaf);
	}
}
