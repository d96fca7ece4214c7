/*
 * Translates stroke, pinYin and none into constants; any unmatched input, even null, makes parse
 * throw IllegalArgumentException instead of returning NONE.
 */
package unnamed;

public enum PhoneticType {
	STROKE("stroke"),
	PIN_YIN("pinYin"),
	NONE("none");
	private final String xmlValue;
	PhoneticType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static PhoneticType parse(String value) {
		PhoneticType[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
