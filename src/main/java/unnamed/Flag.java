/*
 * Value plus an active switch; isSet reports the switch.
 */
package unnamed;

final class Flag {
	int value;
	boolean active;

	private Flag() {
	}

	Flag(byte b) {
		this();
	}

	boolean isSet() {
		return active;
	}
}
