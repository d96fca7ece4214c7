package unnamed;

public final class FloatUtil {
	private static final double EPSILON = 1e-6;

	private FloatUtil() {
	}

	public static boolean isNearZero(double value) {
		return Math.abs(value) < EPSILON;
	}
}
