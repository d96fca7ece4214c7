/*
 * Maps seven sort-order strings, from none through descendingNatural, to constants.
 */
package unnamed;

public enum SortOrder {
	NONE("none"),
	ASCENDING("ascending"),
	DESCENDING("descending"),
	ASCENDING_ALPHA("ascendingAlpha"),
	DESCENDING_ALPHA("descendingAlpha"),
	ASCENDING_NATURAL("ascendingNatural"),
	DESCENDING_NATURAL("descendingNatural");
	private final String xmlValue;
	SortOrder(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Each input must equal one xmlValue exactly, so "ascending" yields ASCENDING, never an Alpha
	 * or Natural variant; unmatched input throws IllegalArgumentException.
	 */
	public static SortOrder parse(String value) {
		SortOrder[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
