package unnamed;

/**
 * Element that drops the child with id 1466 in group 35 and passes all others on.
 */
public final class AltChunkPropertiesElement extends XmlElement2 {
	public AltChunkPropertiesElement(int aid, ParseContext pc) {
		super(aid, pc);
	}

	@Override
	public final void attachChild(int tid, ParseContext pc, ElementHandler child) {
		if (tid == 35) {
			switch (pc.getElementId()) {
			case 1466:
				// Returning skips XmlElement2.attachChild; id 1466 from other groups still passes
				// through.
				return;
			}
		}
		super.attachChild(tid, pc, child);
	}
}
