/*
 * Maps ten subtotal names, from none through custom, to constants.
 */
package unnamed;

public enum SubtotalFunction {
	NONE("none"),
	SUM("sum"),
	MIN("min"),
	MAX("max"),
	AVERAGE("average"),
	COUNT("count"),
	COUNT_NUMS("countNums"),
	STD_DEV("stdDev"),
	VAR("var"),
	CUSTOM("custom");
	private final String xmlValue;
	SubtotalFunction(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * The compare is exact, so "countNums" yields COUNT_NUMS while "countnums" throws
	 * IllegalArgumentException with that string as message.
	 */
	public static SubtotalFunction parse(String value) {
		SubtotalFunction[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
