/*
 * Parses a theme package part for the owning WorkbookParser. The constructor registers an end
 * handler for one element id and parses immediately. When that element ends, its handler object is
 * stored as owner.theme. onStart and any other end element only log.
 */
package unnamed;

public final class ThemeParser implements ElementListener {

    private WorkbookParser owner;

	ThemeParser(WorkbookParser owner, PackagePart part) {
        this.owner = owner;
		SaxContentHandler parser = new SaxContentHandler();
		parser.addEndHandler(this, 0, ParseContext.forId(2245));
		parser.parseSource(part);
	}

	@Override
	public final void onStart(SaxContentHandler parser) {
		StackEntry record = parser.getAncestor();
		switch (record.identifier.getId()) {
		default:
			DebugLog.log(2, "ParseTheme: Unknown Element\n");
			break;
		}
	}

	@Override
	public final void onEnd(SaxContentHandler parser) {
		StackEntry record = parser.getAncestor();
		switch (record.identifier.getId()) {
		default:
			DebugLog.log(2, "ParseTheme: Unknown Element\n");
			break;
		case 2245:
			// The cast assumes the element handler is a ThemeHandler; a null handler leaves
			// owner.theme null.
			owner.theme = (ThemeHandler) record.handler;
			break;
		}
	}
}
