/*
 * Two overflow modes, each matched from its XML string.
 */
package unnamed;

public enum OverflowMode {

	_OVERFLOW_("overflow"), CLIP("clip");

	private OverflowMode(String aXmlValue) {
		xmlValue = aXmlValue;
	}

	private final String xmlValue;

	/**
	 * Compares exact strings in declaration order; anything else, including null or "Clip", throws
	 * IllegalArgumentException.
	 */
	public static OverflowMode fromXmlValue(String xmlValueSearch){
		OverflowMode[] slots = values().clone();
		OverflowMode t;
		for (int i=0;i<slots.length;i++) {
			t = slots[i];
			if (t.xmlValue.equals(xmlValueSearch)) return t;
		}
		throw new IllegalArgumentException(xmlValueSearch);
	}

}
