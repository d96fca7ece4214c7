/*
 * Converts manual, ascending and descending into constants; parse scans in declaration order and
 * throws IllegalArgumentException when no xmlValue equals the input.
 */
package unnamed;

public enum SortDirection {
	MANUAL("manual"),
	ASCENDING("ascending"),
	DESCENDING("descending");
	private final String xmlValue;
	SortDirection(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static SortDirection parse(String value) {
		SortDirection[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
