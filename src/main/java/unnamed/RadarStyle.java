/*
 * Three radar styles, each tied to a lowercase text label that fromLabel maps back to its
 * constant.
 */
package unnamed;

public enum RadarStyle {
	STANDARD("standard"), MARKER("marker"), FILLED("filled");

	public static RadarStyle fromLabel(String label) {
		for (RadarStyle marker : RadarStyle.values()) {
			if (marker.label.equals(label)) {
				return marker;
			}
		}
		// Unmatched or null labels end up here.
		throw new IllegalArgumentException(label);
	}

	private final String label;
	private RadarStyle(String label) {
		this.label = label;
	}
}
