/*
 * Maps doubleQuote, singleQuote and none to constants; parse needs exact equality and throws
 * IllegalArgumentException for any other input.
 */
package unnamed;

public enum QuotePrefix {
	DOUBLE_QUOTE("doubleQuote"),
	SINGLE_QUOTE("singleQuote"),
	NONE("none");
	private final String xmlValue;
	QuotePrefix(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static QuotePrefix parse(String value) {
		QuotePrefix[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
