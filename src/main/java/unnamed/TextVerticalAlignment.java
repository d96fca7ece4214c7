/*
 * Maps top, center, bottom, justify and distributed to constants.
 */
package unnamed;

public enum TextVerticalAlignment {
	TOP("top"),
	CENTER("center"),
	BOTTOM("bottom"),
	JUSTIFY("justify"),
	DISTRIBUTED("distributed");
	private final String xmlValue;
	/**
	 * Returns a separate copy of values(), so changes a caller makes to the array leave the
	 * constants untouched.
	 */
	public static TextVerticalAlignment[] copyValues() {
		return values().clone();
	}
	TextVerticalAlignment(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * The match is exact and case-sensitive; unmatched input throws IllegalArgumentException with
	 * it as message.
	 */
	public static TextVerticalAlignment parse(String value) {
		TextVerticalAlignment[] values = copyValues();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
