/*
 * Maps each ST_DateTimeGrouping level, from year down to second, to the text it has in the XML.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_DateTimeGrouping.
 */
public enum DateTimeGroupingType {
	YEAR("year"),
	MONTH("month"),
	DAY("day"),
	HOUR("hour"),
	MINUTE("minute"),
	SECOND("second");
	private final String xmlValue;
	DateTimeGroupingType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Matches exact, case-sensitive text; any other value, null included, throws
	 * IllegalArgumentException.
	 */
	public static DateTimeGroupingType fromXml(String value) {
		for (DateTimeGroupingType v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
