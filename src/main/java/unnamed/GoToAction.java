/*
 * Link action that jumps within the document. A slash-prefixed String drops the slash, and a
 * PdfString gives its text; either one becomes namedDest. A PdfArray is parsed into a Destination,
 * and anything else throws PdfException.
 */
package unnamed;

public final class GoToAction extends LinkAction {
	private Destination destination;
	private String namedDest;

	GoToAction(final Object obj) throws PdfException {
		this.destination = null;
		this.namedDest = null;
		if (obj instanceof String && ((String) obj).startsWith("/")) {
			this.namedDest = ((String) obj).substring(1);
		} else if (obj instanceof PdfString) {
			this.namedDest = ((PdfString) obj).getString();
		} else {
			if (!(obj instanceof PdfArray)) {
				throw new PdfException("Illegal annotation destination");
			}
			this.destination = new Destination((PdfArray) obj);
		}
	}
}
