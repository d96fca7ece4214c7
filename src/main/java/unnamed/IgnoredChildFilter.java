package unnamed;

/**
 * Element that drops the children with the listed ids in group 1 and passes all others on.
 */
public final class IgnoredChildFilter extends XmlElement2 {
	public IgnoredChildFilter(int aid, ParseContext pc) {
		super(aid, pc);
	}

	@Override
	public final void attachChild(int tid, ParseContext pc, ElementHandler child) {
		if (tid == 1) {
			switch (pc.getElementId()) {
			case 651:
			case 817:
			case 1142:
			case 1950:
			case 2342:
				// Returning skips XmlElement2.attachChild, so these are never attached; the same
				// ids in other groups still pass.
				return;
			}
		}
		super.attachChild(tid, pc, child);
	}
}
