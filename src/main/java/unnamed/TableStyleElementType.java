/*
 * Maps the 28 table-style element names, from wholeTable through pageFieldValues, to constants.
 */
package unnamed;

public enum TableStyleElementType {
	WHOLE_TABLE("wholeTable"),
	HEADER_ROW("headerRow"),
	TOTAL_ROW("totalRow"),
	FIRST_COLUMN("firstColumn"),
	LAST_COLUMN("lastColumn"),
	FIRST_ROW_STRIPE("firstRowStripe"),
	SECOND_ROW_STRIPE("secondRowStripe"),
	FIRST_COLUMN_STRIPE("firstColumnStripe"),
	SECOND_COLUMN_STRIPE("secondColumnStripe"),
	FIRST_HEADER_CELL("firstHeaderCell"),
	LAST_HEADER_CELL("lastHeaderCell"),
	FIRST_TOTAL_CELL("firstTotalCell"),
	LAST_TOTAL_CELL("lastTotalCell"),
	FIRST_SUBTOTAL_COLUMN("firstSubtotalColumn"),
	SECOND_SUBTOTAL_COLUMN("secondSubtotalColumn"),
	THIRD_SUBTOTAL_COLUMN("thirdSubtotalColumn"),
	FIRST_SUBTOTAL_ROW("firstSubtotalRow"),
	SECOND_SUBTOTAL_ROW("secondSubtotalRow"),
	THIRD_SUBTOTAL_ROW("thirdSubtotalRow"),
	BLANK_ROW("blankRow"),
	FIRST_COLUMN_SUBHEADING("firstColumnSubheading"),
	SECOND_COLUMN_SUBHEADING("secondColumnSubheading"),
	THIRD_COLUMN_SUBHEADING("thirdColumnSubheading"),
	FIRST_ROW_SUBHEADING("firstRowSubheading"),
	SECOND_ROW_SUBHEADING("secondRowSubheading"),
	THIRD_ROW_SUBHEADING("thirdRowSubheading"),
	PAGE_FIELD_LABELS("pageFieldLabels"),
	PAGE_FIELD_VALUES("pageFieldValues");
	/**
	 * The exact attribute spelling that parse compares against; it has no getter, so only this
	 * enum reads it.
	 */
	private final String xmlValue;
	/**
	 * Hands back a new array on each call, so a caller can reorder or overwrite it without
	 * changing the enum's constant order.
	 */
	public static TableStyleElementType[] copyValues() {
		return values().clone();
	}
	TableStyleElementType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Scans copyValues() in declaration order, so a late name such as pageFieldValues needs 28
	 * comparisons; unmatched input, null included, throws IllegalArgumentException.
	 */
	public static TableStyleElementType parse(String value) {
		TableStyleElementType[] values = copyValues();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
