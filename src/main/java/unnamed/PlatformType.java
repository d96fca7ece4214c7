/*
 * Maps mac, win, dos, lin and other to constants; an unmatched string makes parse throw rather
 * than fall back to OTHER.
 */
package unnamed;

public enum PlatformType {
	MAC("mac"),
	WIN("win"),
	DOS("dos"),
	LIN("lin"),
	OTHER("other");
	private final String xmlValue;
	PlatformType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static PlatformType parse(String value) {
		PlatformType[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
