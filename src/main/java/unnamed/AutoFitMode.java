/*
 * Maps the three XML attribute strings none, small and all to enum constants, and back through
 * getXmlValue.
 */
package unnamed;

public enum AutoFitMode {

	NONE("none"), SMALL("small"), ALL("all");

	private AutoFitMode(String aXmlValue) {
		xmlValue = aXmlValue;
	}

	private final String xmlValue;

	public final String getXmlValue() {
		return xmlValue;
	}

	/**
	 * Scans the constants in order and matches text case-sensitively, so "None" or null finds
	 * nothing and throws IllegalArgumentException carrying the input.
	 */
	public static AutoFitMode fromXmlValue(String xmlValueSearch){
		AutoFitMode[] slots = values().clone();
		AutoFitMode t;
		for (int i=0;i<slots.length;i++) {
			t = slots[i];
			if (t.xmlValue.equals(xmlValueSearch)) return t;
		}
		throw new IllegalArgumentException(xmlValueSearch);
	}

}
