/*
 * Maps A1 and R1C1 to A_1 and R_1_C_1; parse is case-sensitive, so "a1" throws
 * IllegalArgumentException.
 */
package unnamed;

public enum ReferenceStyle {
	A_1("A1"),
	R_1_C_1("R1C1");
	private final String xmlValue;
	ReferenceStyle(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static ReferenceStyle parse(String value) {
		ReferenceStyle[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
