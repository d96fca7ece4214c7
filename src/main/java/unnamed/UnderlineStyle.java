/*
 * Maps single, double, singleAccounting, doubleAccounting and none to constants.
 */
package unnamed;

public enum UnderlineStyle {
	SINGLE("single"),
	DOUBLE("double"),
	SINGLE_ACCOUNTING("singleAccounting"),
	DOUBLE_ACCOUNTING("doubleAccounting"),
	NONE("none");
	private final String xmlValue;
	/**
	 * Returns a separate copy of values(), so a caller can change the array freely.
	 */
	public static UnderlineStyle[] copyValues() {
		return values().clone();
	}
	UnderlineStyle(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * "double" matches only DOUBLE, not DOUBLE_ACCOUNTING, because equality is exact; unmatched
	 * input throws IllegalArgumentException.
	 */
	public static UnderlineStyle parse(String value) {
		UnderlineStyle[] values = copyValues();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
