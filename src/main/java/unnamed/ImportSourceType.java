/*
 * Maps worksheet, xml and queryTable to constants; parse returns the constant whose xmlValue
 * equals the input, or else throws IllegalArgumentException.
 */
package unnamed;

public enum ImportSourceType {
	WORKSHEET("worksheet"),
	XML("xml"),
	QUERY_TABLE("queryTable");
	private final String xmlValue;
	ImportSourceType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static ImportSourceType parse(String value) {
		ImportSourceType[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
