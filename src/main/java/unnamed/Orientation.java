/*
 * Enum of the tokens horz and vert. parseOrientation returns the constant whose token matches
 * exactly, so a different case and null both end in IllegalArgumentException.
 */
package unnamed;

public enum Orientation {
	HORZ("horz"),
	VERT("vert");

	private final String value;

	private Orientation(String value) {
		this.value = value;
	}

	public static Orientation parseOrientation(String value) {
		Orientation[] arrorientation = Orientation.values().clone();
		int n = 0;
		while (n < arrorientation.length) {
			if (arrorientation[n].value.equals(value)) {
				return arrorientation[n];
			}
			++n;
		}
		throw new IllegalArgumentException(value);
	}
}
