/*
 * Holds the name of an unrecognized action type, which LinkAction passes in without its slash.
 */
package unnamed;

public final class UnknownAction extends LinkAction {
	private final String name;

	UnknownAction(final String name) {
		this.name = name;
	}
}
