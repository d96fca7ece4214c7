/*
 * Link action that targets another file. LinkAction.getFilePath turns the file spec into a path.
 * The destination becomes a named destination or a parsed Destination by the same rules as
 * GoToAction.
 */
package unnamed;

final class GoToRemoteAction extends LinkAction {
	private final String filePath;
	private Destination destination;
	private String namedDest;

	GoToRemoteAction(final Object fileSpec, final Object dest) throws PdfException {
		this.destination = null;
		this.namedDest = null;
		// The path is resolved first, so a bad file spec throws before the destination is looked
		// at.
		this.filePath = LinkAction.getFilePath(fileSpec);
		if (dest instanceof String && ((String) dest).startsWith("/")) {
			this.namedDest = ((String) dest).substring(1);
		} else if (dest instanceof PdfString) {
			this.namedDest = ((PdfString) dest).getString();
		} else {
			if (!(dest instanceof PdfArray)) {
				throw new PdfException("Illegal annotation destination");
			}
			this.destination = new Destination((PdfArray) dest);
		}
	}
}
