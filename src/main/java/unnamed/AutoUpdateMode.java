/*
 * Turns userSet, never and always into constants; parse scans them in declaration order and throws
 * IllegalArgumentException carrying the input when none matches.
 */
package unnamed;

public enum AutoUpdateMode {
	USER_SET("userSet"),
	NEVER("never"),
	ALWAYS("always");
	private final String xmlValue;
	AutoUpdateMode(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static AutoUpdateMode parse(String value) {
		AutoUpdateMode[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
