/*
 * Keeps one process-wide mode in a static field; setMode and resetMode change it for every caller,
 * and after a reset to -1 all three tests return false.
 */
package unnamed;

public final class ModeFlag
{

    private static int mode = -1;

    public static void setMode(int i)
    {
        mode = i;
    }

    public static void resetMode()
    {
        mode = -1;
    }

    public static boolean isModeZero()
    {
        return mode != -1 && mode == 0;
    }

    public static boolean isModeOne()
    {
        return mode != -1 && mode == 1;
    }

    public static boolean isModeTwo()
    {
        return mode != -1 && mode == 2;
    }
}
