/*
 * Maps the dynamic filter type tokens to constants. parse scans values() in declaration order and
 * returns the first constant whose text equals the input, so matching is linear in the number of
 * constants, 35 here.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_DynamicFilterType.
 */
public enum ValueTypes {
	/**
	 * The token is the four-letter text "null". parse("null") returns NULL, but a Java null
	 * argument matches nothing and throws.
	 */
	NULL("null"),
	ABOVE_AVERAGE("aboveAverage"),
	BELOW_AVERAGE("belowAverage"),
	TOMORROW("tomorrow"),
	TODAY("today"),
	YESTERDAY("yesterday"),
	NEXT_WEEK("nextWeek"),
	THIS_WEEK("thisWeek"),
	LAST_WEEK("lastWeek"),
	NEXT_MONTH("nextMonth"),
	THIS_MONTH("thisMonth"),
	LAST_MONTH("lastMonth"),
	NEXT_QUARTER("nextQuarter"),
	THIS_QUARTER("thisQuarter"),
	LAST_QUARTER("lastQuarter"),
	NEXT_YEAR("nextYear"),
	THIS_YEAR("thisYear"),
	LAST_YEAR("lastYear"),
	YEAR_TO_DATE("yearToDate"),
	Q1("Q1"),
	Q2("Q2"),
	Q3("Q3"),
	Q4("Q4"),
	M1("M1"),
	M2("M2"),
	M3("M3"),
	M4("M4"),
	M5("M5"),
	M6("M6"),
	M7("M7"),
	M8("M8"),
	M9("M9"),
	M10("M10"),
	M11("M11"),
	M12("M12");
	private final String xmlValue;
	ValueTypes(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Exact, case-sensitive match on the XML value; unknown or null input throws
	 * IllegalArgumentException.
	 */
	public static ValueTypes parse(String value) {
		for (ValueTypes v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
