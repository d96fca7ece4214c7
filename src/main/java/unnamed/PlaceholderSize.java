/*
 * Enum of full, half and quarter. getValue returns the XML token and parseSize reverses it, so
 * parseSize(s.getValue()) yields s for each constant.
 */
package unnamed;

public enum PlaceholderSize {
	FULL("full"),
	HALF("half"),
	QUARTER("quarter");

	private final String value;

	private PlaceholderSize(String value) {
		this.value = value;
	}

	public final String getValue() {
		return this.value;
	}

	public static PlaceholderSize parseSize(String value) {
		PlaceholderSize[] arrsize = PlaceholderSize.values().clone();
		int n = 0;
		while (n < arrsize.length) {
			if (arrsize[n].value.equals(value)) {
				return arrsize[n];
			}
			++n;
		}
		throw new IllegalArgumentException(value);
	}
}
