/*
 * Maps each ST_PatternType keyword to a constant; parse scans the constants in declaration order
 * and returns the one whose keyword equals the given text exactly.
 */
package unnamed;

/**
 * The values of the SpreadsheetML simple type ST_PatternType.
 */
public enum FillPattern {
	NONE("none"),
	SOLID("solid"),
	MEDIUM_GRAY("mediumGray"),
	DARK_GRAY("darkGray"),
	LIGHT_GRAY("lightGray"),
	DARK_HORIZONTAL("darkHorizontal"),
	DARK_VERTICAL("darkVertical"),
	DARK_DOWN("darkDown"),
	DARK_UP("darkUp"),
	DARK_GRID("darkGrid"),
	DARK_TRELLIS("darkTrellis"),
	LIGHT_HORIZONTAL("lightHorizontal"),
	LIGHT_VERTICAL("lightVertical"),
	LIGHT_DOWN("lightDown"),
	LIGHT_UP("lightUp"),
	LIGHT_GRID("lightGrid"),
	LIGHT_TRELLIS("lightTrellis"),
	GRAY_125("gray125"),
	GRAY_0625("gray0625");
	private final String xmlValue;
	FillPattern(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	/**
	 * The match is case-sensitive, so "Solid" fails; any unmatched value, null included, throws
	 * IllegalArgumentException with that value as its message.
	 */
	public static FillPattern parse(String value) {
		for (FillPattern v : values()) {
			if (v.xmlValue.equals(value)) {
				return v;
			}
		}
		throw new IllegalArgumentException(value);
	}
}
