/*
 * Maps the attribute strings none, all, row and column to constants; parse needs an exact,
 * case-sensitive match and throws IllegalArgumentException otherwise.
 */
package unnamed;

public enum ApplyScope {
	NONE("none"),
	ALL("all"),
	ROW("row"),
	COLUMN("column");
	private final String xmlValue;
	ApplyScope(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static ApplyScope parse(String value) {
		ApplyScope[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
