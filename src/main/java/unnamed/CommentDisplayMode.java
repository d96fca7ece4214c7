/*
 * Maps how a sheet shows cell comments to its XML string; only parsing is offered, by
 * fromXmlValue.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_Comments.
 */
public enum CommentDisplayMode {
	COMM_NONE("commNone"),
	COMM_INDICATOR("commIndicator"),
	COMM_IND_AND_COMMENT("commIndAndComment");
	private final String xmlValue;
	CommentDisplayMode(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static CommentDisplayMode fromXmlValue(String value) {
		for (CommentDisplayMode v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		// Null or unmatched input throws, with the value as the message.
		throw new IllegalArgumentException(value);
	}
}
