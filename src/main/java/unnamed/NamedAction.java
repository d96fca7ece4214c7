/*
 * Named link action. The name must be a slash-prefixed String and is stored without the slash.
 */
package unnamed;

public final class NamedAction extends LinkAction {
	private final String name;

	NamedAction(final Object n) throws PdfException {
		if (!(n instanceof String) || !((String) n).startsWith("/")) {
			throw new PdfException("Illegal named-type link");
		}
		this.name = ((String) n).substring(1);
	}
}
