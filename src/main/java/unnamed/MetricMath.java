/*
 * Static numeric helpers: a fixed table lookup, several rounding rules that differ on negatives
 * and halves, a bit-level adjustment of doubles, and angle and equality tests.
 */
package unnamed;

public final class MetricMath
{

    private static final int[] palette = {
        0xFFFFFF,
        0x000000,
        0xFF0000,
        0xFFFF00,
        0x00FF00,
        0xFF00FF,
        0x0000FF,
        0x00FFFF,
        0xFFFFFF,
        0x400000,
        0x404000,
        0x004000,
        0x400040,
        0x000040,
        0x004040,
        0x404040,
        0xC0C0C0
    };


    /**
     * Returns palette[index1], except that index1 0 with index2 1 reads slot 1; indexes outside 0
     * to 16 throw ArrayIndexOutOfBoundsException.
     */
    public static int paletteColor(int index1, int index2)
    {
        int colorIndex = index1;
        if (colorIndex == 0 && index2 == 1) {
            colorIndex = 1;
        }
        return palette[colorIndex];
    }

    public static int roundFloat(float value)
    {
        // Adds 0.5 and then truncates toward zero, so 2.5 gives 3 but -2.5 gives -2.
        return (int)(value + 0.5D);
    }

    public static int roundHalfUp(double value)
    {
        if(value < 0.0D)
            return (int)(value - 0.5D);
        else
            return (int)(value + 0.5D);
    }

    public static int roundViaTenths(double value)
    {
        // Rounds to tenths first and then rounds up only when the tenths digit is above 5: 2.66
        // becomes 2.7 and then 3, while 2.46 becomes 2.5 and then 2. Negative remainders are never
        // above 5, so -2.7 floors to -3.
        double r = roundToDigits(value, 1);
        if((int)(r * 100D) % 10 > 5)
            r = (10D + r * 100D) / 100D;
        r = roundToDigits(r, 1);
        if((int)(r * 10D) % 10 > 5)
            return (int)Math.ceil(r);
        else
            return (int)Math.floor(r);
    }

    public static double roundToDigits(double value, int digits)
    {
        double e = Math.pow(10D, digits);
        // Halves round away from zero here too: -2.75 with 1 digit gives f = -28 and so -2.8,
        // while -2.74 gives f = -27.9, which is raised to -26.9, floored to -27 and gives -2.7.
        if(value < 0.0D)
        {
            double f = e * value - 0.5D;
            if(f != Math.floor(f))
                f++;
            return Math.floor(f) / e;
        } else
        {
            return Math.floor(e * value + 0.5D) / e;
        }
    }

    // adds 4 to the raw bits and clears the lowest three
    public static double alignDouble(double value)
    {
        // Rounds the lowest three bits to a multiple of 8, with low bits 4 to 7 going up. Because
        // the sign is a separate bit, negative magnitudes round the same way, and a carry can
        // reach the exponent.
        return Double.longBitsToDouble((Double.doubleToRawLongBits(value) + 4L) & 0xFFFFFFFFFFFFFFF8L);
    }

    public static double identity(double value)
    {
        return value;
    }

    public static boolean isRightAngle(double angle)
    {
        // True for 0 and for whole multiples of 90: 270 gives a quotient of 3 and true, 135 gives
        // 1.5 and false, and any nonzero angle strictly between -90 and 90 gives false.
        double quarterAngle = angle / 90D;
        return (angle == 0.0D || !(angle > -90D) || !(angle < 90D)) && ((int)quarterAngle == 0 || (int)quarterAngle == quarterAngle);
    }

    public static boolean sameValue(double a, double b)
    {
        // Unlike ==, Double.compare treats NaN as equal to itself and 0.0 as different from -0.0.
        return Double.compare(a, b) == 0;
    }

}
