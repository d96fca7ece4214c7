/*
 * Maps each data validation type to its schema token; fromXml turns a token back into its
 * constant.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_DataValidationType.
 */
public enum ValidationType {
	NONE("none"),
	WHOLE("whole"),
	DECIMAL("decimal"),
	LIST("list"),
	DATE("date"),
	TIME("time"),
	TEXT_LENGTH("textLength"),
	CUSTOM("custom");
	private final String xmlValue;
	ValidationType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Compares with equals, so "textLength" matches but "textlength" or null throws
	 * IllegalArgumentException.
	 */
	public static ValidationType fromXml(String value) {
		for (ValidationType v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
