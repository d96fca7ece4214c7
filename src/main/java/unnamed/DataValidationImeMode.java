/*
 * Pairs each constant with its schema spelling, which fromXml matches against attribute text.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_DataValidationImeMode.
 */
public enum DataValidationImeMode {
	NO_CONTROL("noControl"),
	OFF("off"),
	ON("on"),
	DISABLED("disabled"),
	HIRAGANA("hiragana"),
	FULL_KATAKANA("fullKatakana"),
	HALF_KATAKANA("halfKatakana"),
	FULL_ALPHA("fullAlpha"),
	HALF_ALPHA("halfAlpha"),
	FULL_HANGUL("fullHangul"),
	HALF_HANGUL("halfHangul");
	private final String xmlValue;
	DataValidationImeMode(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Compares with equals on every constant in declaration order, so "fullKatakana" gives
	 * FULL_KATAKANA. "FullKatakana" or null finds no match and throws IllegalArgumentException
	 * carrying the input.
	 */
	public static DataValidationImeMode fromXml(String value) {
		for (DataValidationImeMode v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
