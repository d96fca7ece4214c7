package unnamed;

/**
 * Scale values in ten-thousandths (10000 is 1:1).
 */
final class ScaleUtils {

    private ScaleUtils() {
    }

    /** A scale in ten-thousandths, at least 1 so that sizes scaled by it never vanish. */
    static int toScaledValue(int value) {
        return Math.max(1, value);
    }
}
