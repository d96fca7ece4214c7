/*
 * Maps each conditional formatting rule type to its exact XML string and back; getXmlValue gives
 * the string for writing and fromValue the constant for reading.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_CfType.
 */
public enum CfRuleType {
	EXPRESSION("expression"),
	CELL_IS("cellIs"),
	COLOR_SCALE("colorScale"),
	DATA_BAR("dataBar"),
	ICON_SET("iconSet"),
	TOP10("top10"),
	UNIQUE_VALUES("uniqueValues"),
	DUPLICATE_VALUES("duplicateValues"),
	CONTAINS_TEXT("containsText"),
	NOT_CONTAINS_TEXT("notContainsText"),
	BEGINS_WITH("beginsWith"),
	ENDS_WITH("endsWith"),
	CONTAINS_BLANKS("containsBlanks"),
	NOT_CONTAINS_BLANKS("notContainsBlanks"),
	CONTAINS_ERRORS("containsErrors"),
	NOT_CONTAINS_ERRORS("notContainsErrors"),
	TIME_PERIOD("timePeriod"),
	ABOVE_AVERAGE("aboveAverage");
	private final String xmlValue;
	CfRuleType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public String getXmlValue() {
		return this.xmlValue;
	}
	public static CfRuleType fromValue(String value) {
		for (CfRuleType v : values()) {
			// Matching is case-sensitive: "cellIs" gives CELL_IS, but "CellIs" does not match.
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		// Unknown and null input both end here, with the value as the message.
		throw new IllegalArgumentException(value);
	}
}
