/*
 * Maps the one-letter strings b, n, e and s to constants; parse accepts only those exact
 * lower-case letters and throws IllegalArgumentException otherwise.
 */
package unnamed;

public enum DirectionCode {
	B("b"),
	N("n"),
	E("e"),
	S("s");
	private final String xmlValue;
	DirectionCode(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static DirectionCode parse(String value) {
		DirectionCode[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
