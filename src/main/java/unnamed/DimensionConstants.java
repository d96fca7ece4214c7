/*
 * Two public static int fields, zero until set, shared program-wide.
 */
package unnamed;

public final class DimensionConstants
{
    public static int widthLimit;
    public static int heightLimit;
}
