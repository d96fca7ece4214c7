/*
 * Converts value, cellColor, fontColor and icon into constants; parse compares by exact equality,
 * so null or differently cased input throws IllegalArgumentException.
 */
package unnamed;

public enum CondFormatType {
	VALUE("value"),
	CELL_COLOR("cellColor"),
	FONT_COLOR("fontColor"),
	ICON("icon");
	private final String xmlValue;
	CondFormatType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static CondFormatType parse(String value) {
		CondFormatType[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
