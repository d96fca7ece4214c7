/*
 * Maps the cell type tokens read from a cell's t attribute to constants by exact, case-sensitive
 * match.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_CellType.
 */
public enum CellType {
	B("b"),
	N("n"),
	E("e"),
	S("s"),
	STR("str"),
	INLINE_STR("inlineStr");
	private final String xmlValue;
	CellType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * "inlineStr" gives INLINE_STR; any other text, null included, throws
	 * IllegalArgumentException.
	 */
	public static CellType parse(String value) {
		for (CellType v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
