/*
 * Pairs an integer index with a name; both fields can change.
 */
package unnamed;

final class NamedIndex {
	int index;
	String name;

	NamedIndex(final int index, final String name) {
		this.index = index;
		this.name = name;
	}
}
