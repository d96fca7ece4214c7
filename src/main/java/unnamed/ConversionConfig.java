/*
 * Holds process-wide conversion settings as static fields that every caller reads and writes
 * directly, with defaults assigned once in the static initializer when the class is first used. It
 * also keeps a single lazily created FontMapper that the job cleanup drops, a flag exposed through
 * two identical getters, and a helper that opens classpath resources under a fixed base path.
 */
package unnamed;

import java.io.InputStream;

/**
 * Global conversion settings and access to the bundled resource files.
 */
public class ConversionConfig
{
    /**
     * The system property wins, and the environment variable is only the fallback default, so the
     * value is null when neither is set.
     */
    private static String DO_RESOURCES = System.getProperty("DO_RESOURCES", System.getenv("DO_RESOURCES"));
    private static boolean resourcePathUsed = true;

    public static int maxColumn;
    public static int tabWidth;
    public static int verbosity;
    public static boolean debugMode;
    public static boolean strictMode;

    // Base path of the bundled resources on the classpath
    private static String resourcePath;

    public static int passCount;
    public static int startIndex;
    public static boolean autoDetect;
    public static boolean checksumEnabled;
    public static int retryLimit;
    public static int defaultMagic;
    public static int selectedFormat;
    public static boolean keepTempFiles;
    public static boolean useCache;
    public static boolean allowOverwrite;
    public static String outputDirectory;

    private static FontMapper sharedInstance;

    /** When true, recoverable conversion failures are reported instead of thrown. */
    public static boolean continueOnError;

    public static boolean verboseLog;
    public static String inputName;
    public static boolean dryRun;
    public static boolean validateOutput;
    public static int logLevel;

    private static boolean skipValidation;

    public static boolean fixHeaders;
    public static boolean writeIndex;
    public static boolean legacyMode;
    public static boolean compressOutput;

    /**
     * Runs once at class initialization, before any static method here can execute, so the getters
     * never see Java's zero defaults.
     */
    static
    {
        // Read without keeping the value
        System.getProperty("DO_PROJECT", System.getenv("DO_PROJECT"));

        maxColumn  = 10;
        tabWidth   = 15;
        verbosity  = 0;
        debugMode  = false;
        strictMode = true;

        // The separator is not kept: classpath resource names always use '/', which openResource
        // joins with directly.
        System.getProperty("file.separator");
        resourcePath = "/com/zoran/zmps/conversion/resources";

        passCount       = 1;
        startIndex      = 0;
        autoDetect      = true;
        checksumEnabled = true;
        retryLimit      = 3;
        defaultMagic    = -1;
        selectedFormat  = -1;
        keepTempFiles   = false;
        useCache        = true;
        allowOverwrite  = true;
        outputDirectory = null;
        sharedInstance  = null;
        continueOnError = true;
        verboseLog      = false;
        inputName       = null;
        dryRun          = false;
        validateOutput  = true;
        logLevel        = 2;
        skipValidation  = false;
        fixHeaders      = true;
        writeIndex      = true;
        legacyMode      = false;
        compressOutput  = true;
    }

    /**
     * Resets resourcePathUsed on every call, so openResource clears it twice.
     */
    public static String getResourcePath() {
        resourcePathUsed = false;
        return resourcePath;
    }

    /**
     * After this call, the next getSharedInstance builds a fresh FontMapper rather than returning
     * the old one.
     */
    public static void clearSharedInstance() {
        sharedInstance = null;
    }

    /**
     * Lazy singleton: returns (or creates) the shared FontMapper.
     */
    public static FontMapper getSharedInstance() {
        // Created only on the first call after class load or after clearSharedInstance; later
        // calls return the same object.
        if (sharedInstance == null) {
            sharedInstance = new FontMapper();
        }
        return sharedInstance;
    }

    public static void setSkipValidation(boolean skip) {
        skipValidation = skip;
    }

    public static boolean isSkipValidation() {
        return skipValidation;
    }

    /** The page-counting pass (skip validation) is running: KeyedCounter records references only then. */
    public static boolean getCircularism() {
        // Returns exactly the same flag as isSkipValidation, so setSkipValidation controls both.
        return skipValidation;
    }

    /**
     * Opens a bundled resource by its name relative to the resource path.
     */
    public static java.io.InputStream openResource(String name) {
        // Name is appended after a '/', so it should not start with one. Because the base path
        // starts with '/', getResourceAsStream resolves it from the classpath root, not from this
        // package. It returns null when no such resource exists.
        String path = ConversionConfig.getResourcePath() + "/" + name;
        resourcePathUsed = false;
        return ConversionConfig.class.getResourceAsStream(path);
    }
}
