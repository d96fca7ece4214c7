/*
 * Maps eight attribute strings, from sheet through label, to constants.
 */
package unnamed;

public enum DefinedNameType {
	SHEET("sheet"),
	PRINT_AREA("printArea"),
	AUTO_FILTER("autoFilter"),
	RANGE("range"),
	CHART("chart"),
	PIVOT_TABLE("pivotTable"),
	QUERY("query"),
	LABEL("label");
	private final String xmlValue;
	DefinedNameType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * A null argument matches nothing, since equals(null) is false, and ends in
	 * IllegalArgumentException with a null message.
	 */
	public static DefinedNameType parse(String value) {
		DefinedNameType[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
