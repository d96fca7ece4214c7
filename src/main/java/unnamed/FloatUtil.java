/*
 * Compares doubles with a fixed absolute tolerance of 1e-6, so values exactly 1e-6 apart count as
 * different.
 */
package unnamed;

public final class FloatUtil {
	private static final double EPSILON = 1e-6;

	private FloatUtil() {
	}

	public static boolean isNearZero(double value) {
		return Math.abs(value) < EPSILON;
	}

	public static boolean isClose(double a, double b) {
		return Math.abs(a - b) < EPSILON;
	}

	public static boolean isEqual(double a, double b) {
		return isClose(a, b);
	}
}
