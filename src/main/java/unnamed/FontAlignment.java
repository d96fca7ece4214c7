/*
 * Five font alignment values, each paired with its XML string, which getXmlValue returns for
 * writing back.
 */
package unnamed;

public enum FontAlignment {

	AUTO("auto"), T("t"), CTR("ctr"), BASE("base"), B("b");

	private FontAlignment(String aXmlValue) {
		xmlValue = aXmlValue;
	}

	private final String xmlValue;

	public final String getXmlValue() {
		return xmlValue;
	}

	/**
	 * Case-sensitive lookup over a copy of values(). No match, null included, throws
	 * IllegalArgumentException with the input as its message.
	 */
	public static FontAlignment fromXmlValue(String xmlValueSearch){
		FontAlignment[] slots = values().clone();
		FontAlignment t;
		for (int i=0;i<slots.length;i++) {
			t = slots[i];
			if (t.xmlValue.equals(xmlValueSearch)) return t;
		}
		throw new IllegalArgumentException(xmlValueSearch);
	}

}
