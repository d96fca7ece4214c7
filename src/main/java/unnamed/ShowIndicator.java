/*
 * Maps all, none and noIndicator to constants; parse accepts only those exact spellings and throws
 * IllegalArgumentException otherwise.
 */
package unnamed;

public enum ShowIndicator {
	ALL("all"),
	NONE("none"),
	NO_INDICATOR("noIndicator");
	private final String xmlValue;
	ShowIndicator(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static ShowIndicator parse(String value) {
		ShowIndicator[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
