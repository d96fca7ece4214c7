/*
 * Converts worksheet, external, consolidation and scenario to constants; parse throws
 * IllegalArgumentException carrying the input when no xmlValue equals it.
 */
package unnamed;

public enum PivotSourceType {
	WORKSHEET("worksheet"),
	EXTERNAL("external"),
	CONSOLIDATION("consolidation"),
	SCENARIO("scenario");
	private final String xmlValue;
	PivotSourceType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static PivotSourceType parse(String value) {
		PivotSourceType[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
