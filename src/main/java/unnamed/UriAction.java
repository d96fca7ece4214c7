/*
 * URI link action that keeps the text of a PdfString. Any other value throws, and baseURI is
 * ignored.
 */
package unnamed;

public final class UriAction extends LinkAction {
	private String uri;

	UriAction(final Object u, final String baseURI) throws PdfException {
		if (!(u instanceof PdfString)) {
			throw new PdfException("Illegal URI-type link");
		}
		this.uri = ((PdfString) u).getString();
	}
}
