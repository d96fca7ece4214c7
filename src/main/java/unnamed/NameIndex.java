/*
 * Maps names to integers in a Hashtable; putting a name again replaces its value. get returns 0
 * for an unknown name, so a missing name and a stored 0 look the same.
 */
package unnamed;

import java.util.Hashtable;

final class NameIndex {
	private final Hashtable map;

	NameIndex() {
		this.map = new Hashtable();
	}

	final void put(final String string, final int i) {
		this.map.put(string, new Integer(i));
	}

	final int get(final String string) {
		final Integer half = (Integer) this.map.get(string);
		return (half == null) ? 0 : half.intValue();
	}
}
