/*
 * Converts value dots at dpi into millimetres times a scale, truncated by the int cast.
 */
package unnamed;

public final class MillimeterConverter {
    public static final int toMillimeters(double value, float dpi, float scaleFactor) {
        return (int) (value / dpi * 25.4 * scaleFactor);
    }

    /**
     * Scale is 10: 300 at 300 dpi gives 254. The int argument is unused.
     */
    public static final int toMillimetersDefault(float value, float dpi, int unused) {
        return toMillimeters(value, dpi, 10.0f);
    }
}
