/*
 * Maps visible, hidden and veryHidden to constants; parse is case-sensitive, so "VeryHidden"
 * throws IllegalArgumentException.
 */
package unnamed;

public enum SheetVisibility {
	VISIBLE("visible"),
	HIDDEN("hidden"),
	VERY_HIDDEN("veryHidden");
	private final String xmlValue;
	SheetVisibility(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static SheetVisibility parse(String value) {
		SheetVisibility[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
