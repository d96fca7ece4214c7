package unnamed;

/**
 * Run-time switches, read from system properties so that a run or test can set them:
 * flags.lastUrl (browser URL to restore, default none), flags.portMask (printer ports allowed,
 * default all), flags.debug (debug mode, default off), flags.minSampleSize (smallest image
 * sample size, default 1).
 */
public final class Flags {

    private Flags() {
    }

    public static String getLastUrl() {
        return System.getProperty("flags.lastUrl");
    }

    public static int getPortMask() {
        return Integer.getInteger("flags.portMask", -1).intValue();
    }

    public static boolean isDebugMode() {
        return Boolean.getBoolean("flags.debug");
    }

    public static int getMinSampleSize() {
        return Integer.getInteger("flags.minSampleSize", 1).intValue();
    }
}
