/*
 * Maps each ST_ShowDataAs XML string to its constant, and fromXml scans the constants for the one
 * whose string matches exactly.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_ShowDataAs.
 */
public enum ShowDataAs {
	NORMAL("normal"),
	DIFFERENCE("difference"),
	PERCENT("percent"),
	PERCENT_DIFF("percentDiff"),
	RUN_TOTAL("runTotal"),
	PERCENT_OF_ROW("percentOfRow"),
	PERCENT_OF_COL("percentOfCol"),
	PERCENT_OF_TOTAL("percentOfTotal"),
	INDEX("index");
	private final String xmlValue;
	ShowDataAs(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static ShowDataAs fromXml(String value) {
		for (ShowDataAs v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		// Any other value, including a differently cased one or null, throws with that value as
		// the message.
		throw new IllegalArgumentException(value);
	}
}
