/*
 * Pairs each constant with its schema spelling so fromXml can turn attribute text into a constant.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_DataConsolidateFunction.
 */
public enum DataConsolidateFunction {
	AVERAGE("average"),
	COUNT("count"),
	COUNT_NUMS("countNums"),
	MAX("max"),
	MIN("min"),
	PRODUCT("product"),
	STD_DEV("stdDev"),
	STD_DEVP("stdDevp"),
	SUM("sum"),
	VAR("var"),
	VARP("varp");
	private final String xmlValue;
	DataConsolidateFunction(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Exact, case-sensitive scan of values(): "countNums" gives COUNT_NUMS, while "CountNums", an
	 * unknown word or null matches nothing and throws IllegalArgumentException.
	 */
	public static DataConsolidateFunction fromXml(String value) {
		for (DataConsolidateFunction v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
