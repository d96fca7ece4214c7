/*
 * Maps normal, pageBreakPreview and pageLayout to constants; parse throws
 * IllegalArgumentException, carrying the input, when nothing matches.
 */
package unnamed;

public enum ViewType {
	NORMAL("normal"),
	PAGE_BREAK_PREVIEW("pageBreakPreview"),
	PAGE_LAYOUT("pageLayout");
	private final String xmlValue;
	ViewType(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static ViewType parse(String value) {
		ViewType[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
