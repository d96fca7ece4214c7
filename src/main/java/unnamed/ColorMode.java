/*
 * Maps the lowercase XML tokens bw, gray and clr to constants by a linear, case-sensitive scan.
 */
package unnamed;

public enum ColorMode {
	BW("bw"),
	GRAY("gray"),
	CLR("clr");

	private final String value;

	private ColorMode(String value) {
		this.value = value;
	}

	public static ColorMode parseColorMode(String value) {
		ColorMode[] arrcolorMode = ColorMode.values().clone();
		int n = 0;
		while (n < arrcolorMode.length) {
			if (arrcolorMode[n].value.equals(value)) {
				return arrcolorMode[n];
			}
			++n;
		}
		// Reached for any unmatched token, including null or "BW".
		throw new IllegalArgumentException(value);
	}
}
