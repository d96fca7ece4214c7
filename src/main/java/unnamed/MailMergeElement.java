package unnamed;

/**
 * Element that drops the children with the listed ids in group 35 and passes all others on.
 */
public final class MailMergeElement extends XmlElement2 {
	public MailMergeElement(int aid, ParseContext pc) {
		super(aid, pc);
	}

	@Override
	public final void attachChild(int tid, ParseContext pc, ElementHandler child) {
		if (tid == 35) {
			switch (pc.getElementId()) {
			case 364:
			case 367:
			case 658:
			case 731:
			case 827:
			case 828:
			case 870:
			case 917:
			case 1229:
			case 1393:
			case 1444:
			case 1446:
			case 1448:
			case 1612:
			case 1782:
			case 2369:
				// Returning before XmlElement2.attachChild drops these sixteen ids. Unlisted ids,
				// and ids from any other group, are forwarded.
				return;
			}
		}
		super.attachChild(tid, pc, child);
	}
}
