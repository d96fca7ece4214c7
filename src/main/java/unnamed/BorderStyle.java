/*
 * Turns an XML border-style attribute value into its constant by exact string match against the
 * value each constant holds.
 */
package unnamed;

/**
 * The line style of one side of a cell border (SpreadsheetML ST_BorderStyle).
 */
public enum BorderStyle {
	NONE("none"),
	THIN("thin"),
	MEDIUM("medium"),
	DASHED("dashed"),
	DOTTED("dotted"),
	THICK("thick"),
	DOUBLE("double"),
	HAIR("hair"),
	MEDIUM_DASHED("mediumDashed"),
	DASH_DOT("dashDot"),
	MEDIUM_DASH_DOT("mediumDashDot"),
	DASH_DOT_DOT("dashDotDot"),
	MEDIUM_DASH_DOT_DOT("mediumDashDotDot"),
	SLANT_DASH_DOT("slantDashDot");
	private final String xmlValue;
	BorderStyle(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Matching is case-sensitive, so "Thin" fails; an unknown or null value throws
	 * IllegalArgumentException.
	 */
	public static BorderStyle parse(String value) {
		for (BorderStyle v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
