/*
 * Enum of none, full and textAndBackground. parseVisibility needs the exact camel-case token, so
 * "textandbackground" or null throws IllegalArgumentException.
 */
package unnamed;

public enum Visibility {
	NONE("none"),
	FULL("full"),
	TEXT_AND_BACKGROUND("textAndBackground");

	private final String value;

	private Visibility(String value) {
		this.value = value;
	}

	public static Visibility parseVisibility(String value) {
		Visibility[] arrvisibility = Visibility.values().clone();
		int n = 0;
		while (n < arrvisibility.length) {
			if (arrvisibility[n].value.equals(value)) {
				return arrvisibility[n];
			}
			++n;
		}
		throw new IllegalArgumentException(value);
	}
}
