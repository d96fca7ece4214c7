/*
 * Maps each ST_DdeValueType token to a constant, which fromXml finds by exact text.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_DdeValueType.
 */
public enum DdeValueType {
	NIL("nil"),
	B("b"),
	N("n"),
	E("e"),
	STR("str");
	private final String xmlValue;
	DdeValueType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Unknown text or null throws IllegalArgumentException.
	 */
	public static DdeValueType fromXml(String value) {
		for (DdeValueType v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
