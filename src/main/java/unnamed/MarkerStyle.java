package unnamed;

public enum MarkerStyle {
	STANDARD("standard"), MARKER("marker"), FILLED("filled");

	/**
	 * Matches labels exactly and is case-sensitive; an unknown or null label throws
	 * IllegalArgumentException.
	 */
	public static MarkerStyle fromLabel(String label) {
		for (MarkerStyle marker : MarkerStyle.values()) {
			if (marker.label.equals(label)) {
				return marker;
			}
		}
		throw new IllegalArgumentException(label);
	}

	private final String label;
	private MarkerStyle(String label) {
		this.label = label;
	}
}
