/*
 * Five print modes, each bound to the lowercase XML string it is parsed from.
 */
package unnamed;

public enum PrintMode {

	EMAIL("email"), SCREEN("screen"), PRINT("print"),
	HQPRINT("hqprint"), NONE("none");

	private PrintMode(String aXmlValue) {
		xmlValue = aXmlValue;
	}

	private final String xmlValue;

	/**
	 * Exact, case-sensitive match in declaration order; an unmatched or null string throws
	 * IllegalArgumentException naming it.
	 */
	public static PrintMode fromXmlValue(String xmlValueSearch){
		PrintMode[] slots = values().clone();
		PrintMode t;
		for (int i=0;i<slots.length;i++) {
			t = slots[i];
			if (t.xmlValue.equals(xmlValueSearch)) return t;
		}
		throw new IllegalArgumentException(xmlValueSearch);
	}

}
