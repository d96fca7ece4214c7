/*
 * Enum of five blend modes, each tied to the exact XML string it is parsed from.
 */
package unnamed;

public enum BlendMode  {

	OVER("over"), MULT("mult"), SCREEN("screen"), DARKEN("darken"), LIGHTEN("lighten");

	private BlendMode(String aXmlValue) {
		xmlValue = aXmlValue;
	}

	private final String xmlValue;

	/**
	 * Matching is exact and case-sensitive, so "Over" or null finds nothing and throws
	 * IllegalArgumentException naming the input.
	 */
	public static BlendMode fromXmlValue(String xmlValueSearch){
		BlendMode[] slots = values().clone();
		BlendMode t;
		for (int i=0;i<slots.length;i++) {
			t = slots[i];
			if (t.xmlValue.equals(xmlValueSearch)) return t;
		}
		throw new IllegalArgumentException(xmlValueSearch);
	}

}
