/*
 * Launch link action. It uses the /F file spec when present. Otherwise it needs a /Unix dictionary
 * and takes that dictionary's /F path, plus /P as parameters when /P is a PdfString.
 */
package unnamed;

final class LaunchAction extends LinkAction {	private String filePath;
	private String parameters;

	LaunchAction(final PdfDictionary win) throws PdfException {
		this.parameters = null;
		final Object fileSpec = win.lookup("/F");
		if (fileSpec != null) {
			this.filePath = LinkAction.getFilePath(fileSpec);
		} else {
			final Object unix = win.lookup("/Unix");
			// Having neither /F nor a /Unix dictionary throws.
			if (!(unix instanceof PdfDictionary)) {
				throw new PdfException("Bad launch-type link action");
			}
			final PdfDictionary dict = (PdfDictionary) unix;
			this.filePath = getFilePath(dict.lookup("/F"));
			final Object obj = dict.lookup("/P");
			if (obj instanceof PdfString) {
				this.parameters = ((PdfString) obj).getString();
			}
		}
	}
}
