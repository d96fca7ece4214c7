/*
 * Holds the same three strings as SheetVisibility, but the two enums are distinct types, so a
 * constant of one cannot stand where the other is expected.
 */
package unnamed;

public enum SheetVisibilityState {
	VISIBLE("visible"),
	HIDDEN("hidden"),
	VERY_HIDDEN("veryHidden");
	private final String xmlValue;
	SheetVisibilityState(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static SheetVisibilityState parse(String value) {
		SheetVisibilityState[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
