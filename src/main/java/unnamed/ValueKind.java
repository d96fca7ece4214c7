package unnamed;

/**
 * The val of a chart layout mode (ST_LayoutMode: xMode, yMode, wMode, hMode) and of a chart marker
 * symbol (ST_MarkerStyle).
 */
public enum ValueKind {
	EDGE("edge"),
	FACTOR("factor"),
	CIRCLE("circle"),
	DASH("dash"),
	DIAMOND("diamond"),
	DOT("dot"),
	NONE("none"),
	PICTURE("picture"),
	PLUS("plus"),
	SQUARE("square"),
	STAR("star"),
	TRIANGLE("triangle"),
	X("x"),
	AUTO("auto");
	private final String xmlValue;
	ValueKind(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * Exact, case-sensitive match on the XML value; unknown or null input throws
	 * IllegalArgumentException.
	 */
	public static ValueKind fromString(String value) {
		for (ValueKind v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}

	/** The value as the schema writes it. */
	public String getValue() {
		return this.xmlValue;
	}
}
