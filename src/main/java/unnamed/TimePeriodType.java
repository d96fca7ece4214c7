/*
 * Each constant carries its XML token, and fromValue finds a constant by comparing the given text
 * against every token in declaration order.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_TimePeriod.
 */
public enum TimePeriodType {
	TODAY("today"),
	YESTERDAY("yesterday"),
	TOMORROW("tomorrow"),
	LAST7_DAYS("last7Days"),
	THIS_MONTH("thisMonth"),
	LAST_MONTH("lastMonth"),
	NEXT_MONTH("nextMonth"),
	THIS_WEEK("thisWeek"),
	LAST_WEEK("lastWeek"),
	NEXT_WEEK("nextWeek");
	private final String xmlValue;
	TimePeriodType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Matching is exact and case-sensitive, so "Today" fails; null or any unknown token throws
	 * IllegalArgumentException.
	 */
	public static TimePeriodType fromValue(String value) {
		for (TimePeriodType v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
