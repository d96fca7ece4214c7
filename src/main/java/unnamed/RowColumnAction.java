/*
 * Converts insertRow, deleteRow, insertCol and deleteCol to constants; parse throws
 * IllegalArgumentException, with the input as message, when nothing matches.
 */
package unnamed;

public enum RowColumnAction {
	INSERT_ROW("insertRow"),
	DELETE_ROW("deleteRow"),
	INSERT_COL("insertCol"),
	DELETE_COL("deleteCol");
	private final String xmlValue;
	RowColumnAction(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static RowColumnAction parse(String value) {
		RowColumnAction[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
