/*
 * Maps each kind of conditional-format value object to its exact XML string and back, as the rule
 * types do.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_CfvoType.
 */
public enum CfvoType {
	NUM("num"),
	PERCENT("percent"),
	MAX("max"),
	MIN("min"),
	FORMULA("formula"),
	PERCENTILE("percentile");
	private final String xmlValue;
	CfvoType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public String getXmlValue() {
		return this.xmlValue;
	}
	public static CfvoType fromValue(String value) {
		for (CfvoType v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		// Null or unknown strings throw, naming the value.
		throw new IllegalArgumentException(value);
	}
}
