package unnamed;

public enum Size2 {
	FULL("full"),
	HALF("half"),
	QUARTER("quarter");

	private final String value;

	private Size2(String value) {
		this.value = value;
	}

	/**
	 * Returns the XML token, the inverse of parseSize.
	 */
	public final String getValue() {
		return this.value;
	}

	/**
	 * Case-sensitive. Unknown or null input throws IllegalArgumentException.
	 */
	public static Size2 parseSize(String value) {
		Size2[] arrsize = Size2.values().clone();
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
