/*
 * Maps each XML string of the simple type to one constant. parse matches the string exactly, case
 * included, so "mdy" fails.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_ExternalConnectionType.
 */
public enum TextFieldType {
	GENERAL("general"),
	TEXT("text"),
	MDY("MDY"),
	DMY("DMY"),
	YMD("YMD"),
	MYD("MYD"),
	DYM("DYM"),
	YDM("YDM"),
	SKIP("skip"),
	EMD("EMD");
	private final String xmlValue;
	TextFieldType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static TextFieldType parse(String value) {
		for (TextFieldType v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		// No match, including null input, throws with the value as message.
		throw new IllegalArgumentException(value);
	}
}
