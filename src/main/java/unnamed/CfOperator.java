/*
 * Maps each of the twelve conditional formatting operator tokens to a constant, matching the text
 * exactly and case-sensitively in fromValue.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_ConditionalFormattingOperator.
 */
public enum CfOperator {
	LESS_THAN("lessThan"),
	LESS_THAN_OR_EQUAL("lessThanOrEqual"),
	EQUAL("equal"),
	NOT_EQUAL("notEqual"),
	GREATER_THAN_OR_EQUAL("greaterThanOrEqual"),
	GREATER_THAN("greaterThan"),
	BETWEEN("between"),
	NOT_BETWEEN("notBetween"),
	CONTAINS_TEXT("containsText"),
	NOT_CONTAINS("notContains"),
	BEGINS_WITH("beginsWith"),
	ENDS_WITH("endsWith");
	private final String xmlValue;
	CfOperator(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Each constant is tried in declaration order; an unknown token, a differently cased one such
	 * as "LessThan", or null throws IllegalArgumentException holding the input.
	 */
	public static CfOperator fromValue(String value) {
		for (CfOperator v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
