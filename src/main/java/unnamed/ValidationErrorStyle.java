/*
 * Maps each data validation error style to its schema token and back.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_DataValidationErrorStyle.
 */
public enum ValidationErrorStyle {
	STOP("stop"),
	WARNING("warning"),
	INFORMATION("information");
	private final String xmlValue;
	ValidationErrorStyle(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Exact, case-sensitive match over values(); null or any unknown token throws
	 * IllegalArgumentException.
	 */
	public static ValidationErrorStyle fromXml(String value) {
		for (ValidationErrorStyle v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
