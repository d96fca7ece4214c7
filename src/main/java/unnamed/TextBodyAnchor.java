/*
 * Five text anchoring values with their XML strings, plus a lookup from the string.
 */
package unnamed;

public enum TextBodyAnchor {

	T("t"), CTR("ctr"), B("b"), JUST("just"), DIST("dist");

	/**
	 * Returns a fresh array on each call, so a caller may overwrite or reorder it without
	 * disturbing the constants.
	 */
	public static TextBodyAnchor[] copyValues() {
		return values().clone();
	}

	private TextBodyAnchor(String aXmlValue) {
		xmlValue = aXmlValue;
	}

	private final String xmlValue;

	public final String getXmlValue() {
		return xmlValue;
	}

	/**
	 * Case-sensitive scan; an unmatched or null input throws IllegalArgumentException carrying the
	 * input.
	 */
	public static TextBodyAnchor fromXmlValue(String xmlValueSearch){
		TextBodyAnchor[] slots = copyValues();
		TextBodyAnchor t;
		for (int i=0;i<slots.length;i++) {
			t = slots[i];
			if (t.xmlValue.equals(xmlValueSearch)) return t;
		}
		throw new IllegalArgumentException(xmlValueSearch);
	}

}
