package unnamed;

public enum TextAnchor2 {

	T("t"), CTR("ctr"), B("b"), JUST("just"), DIST("dist");

	/**
	 * Returns a new array on every call, so a caller can modify it without affecting other
	 * lookups.
	 */
	public static TextAnchor2[] copyValues() {
		return values().clone();
	}

	private TextAnchor2(String aXmlValue) {
		xmlValue = aXmlValue;
	}

	private final String xmlValue;

	public final String getXmlValue() {
		return xmlValue;
	}

	/**
	 * Unknown text, a case mismatch or null throws IllegalArgumentException.
	 */
	public static TextAnchor2 fromXmlValue(String xmlValueSearch){
		TextAnchor2[] slots = copyValues();
		TextAnchor2 t;
		for (int i=0;i<slots.length;i++) {
			t = slots[i];
			if (t.xmlValue.equals(xmlValueSearch)) return t;
		}
		throw new IllegalArgumentException(xmlValueSearch);
	}

}
