/*
 * Converts top, center, bottom, justify and distributed into constants; parse is case-sensitive,
 * so "Top" throws IllegalArgumentException rather than returning TOP.
 */
package unnamed;

public enum VerticalAlignment {
	TOP("top"),
	CENTER("center"),
	BOTTOM("bottom"),
	JUSTIFY("justify"),
	DISTRIBUTED("distributed");
	private final String xmlValue;
	VerticalAlignment(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static VerticalAlignment parse(String value) {
		VerticalAlignment[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
