/*
 * Enum of the tokens el, wd and lt. parseDirection scans the constants in declaration order and
 * returns the first whose token equals the input exactly.
 */
package unnamed;

public enum Direction {
	EL("el"),
	WD("wd"),
	LT("lt");

	private final String value;

	private Direction(String value) {
		this.value = value;
	}

	public static Direction parseDirection(String value) {
		Direction[] arrdirection = Direction.values().clone();
		int n = 0;
		while (n < arrdirection.length) {
			if (arrdirection[n].value.equals(value)) {
				return arrdirection[n];
			}
			++n;
		}
		throw new IllegalArgumentException(value);
	}
}
