/*
 * Maps selection, data and field to constants; parse requires an exact, case-sensitive match and
 * throws IllegalArgumentException otherwise.
 */
package unnamed;

public enum PivotSelectionType {
	SELECTION("selection"),
	DATA("data"),
	FIELD("field");
	private final String xmlValue;
	PivotSelectionType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static PivotSelectionType parse(String value) {
		PivotSelectionType[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
