/*
 * Pairs each constant with its schema spelling, which fromXmlValue looks up.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_ItemType.
 */
public enum DataTypeParser {
	DATA("data"),
	DEFAULT("default"),
	SUM("sum"),
	COUNT_A("countA"),
	AVG("avg"),
	MAX("max"),
	MIN("min"),
	PRODUCT("product"),
	COUNT("count"),
	STD_DEV("stdDev"),
	STD_DEV_P("stdDevP"),
	VAR("var"),
	VAR_P("varP"),
	GRAND("grand"),
	BLANK("blank");
	private final String xmlValue;
	DataTypeParser(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Linear, case-sensitive match: "stdDevP" gives STD_DEV_P, but "stdDevp" (the
	 * DataConsolidateFunction spelling) throws IllegalArgumentException, as does null.
	 */
	public static DataTypeParser fromXmlValue(String value) {
		for (DataTypeParser v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
