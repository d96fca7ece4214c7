/*
 * Movie link action that names its annotation by reference. If /Annot is not a reference, it uses
 * a title PdfString instead, and having neither throws PdfException.
 */
package unnamed;

final class MovieAction extends LinkAction {
	private PdfReference annot;
	private String title;

	MovieAction(final Object annot, final Object t) throws PdfException {
		this.annot = null;
		this.title = null;
		if (annot instanceof PdfReference) {
			this.annot = (PdfReference) annot;
		} else {
			if (!(t instanceof PdfString)) {
				throw new PdfException("Movie action is missing both the Annot and T keys");
			}
			this.title = ((PdfString) t).getString();
		}
	}
}
