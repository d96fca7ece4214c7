/*
 * Maps each of the eight data validation comparison operators to its camel-case schema token, and
 * parses a token back to its constant.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_DataValidationOperator.
 */
public enum ValidationOperator {
	BETWEEN("between"),
	NOT_BETWEEN("notBetween"),
	EQUAL("equal"),
	NOT_EQUAL("notEqual"),
	LESS_THAN("lessThan"),
	LESS_THAN_OR_EQUAL("lessThanOrEqual"),
	GREATER_THAN("greaterThan"),
	GREATER_THAN_OR_EQUAL("greaterThanOrEqual");
	private final String xmlValue;
	ValidationOperator(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Case-sensitive: "notequal" throws IllegalArgumentException, as does null.
	 */
	public static ValidationOperator fromXml(String value) {
		for (ValidationOperator v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
