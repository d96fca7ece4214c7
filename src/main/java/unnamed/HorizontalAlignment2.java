/*
 * Converts left, center, right, justify and distributed to constants; the compare is
 * case-sensitive, so "Left" makes parse throw IllegalArgumentException.
 */
package unnamed;

public enum HorizontalAlignment2 {
	LEFT("left"),
	CENTER("center"),
	RIGHT("right"),
	JUSTIFY("justify"),
	DISTRIBUTED("distributed");
	private final String xmlValue;
	HorizontalAlignment2(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static HorizontalAlignment2 parse(String value) {
		HorizontalAlignment2[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
