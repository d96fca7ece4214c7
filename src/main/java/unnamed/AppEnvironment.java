package unnamed;

/**
 * The app's settings and feature flags, read from the provider the app installs at start
 * (BasePrintApp installs the Android one). Calls before setProvider throw NullPointerException.
 */
public final class AppEnvironment {
    /** Answers for the running app. */
    public interface Provider {
        /** Whether printers may be added as a file path. */
        boolean allowsFilePrinters();

        /** Bit mask of the drivers enabled for this build (DriverCatalog). */
        int getContext();

        /** Code coverage dump mode; 0 for none. */
        int getCoverageMode();

        /** Where crash reports are written. */
        String getCrashReportPath();

        /** Default rendering resolution in dpi. */
        int getDefaultDpi();

        /** Local address that printer connections bind to; null for any. */
        String getDefaultInterface();

        /** Bit mask of the printer discovery protocols to run. */
        int getDiscoveryProtocols();

        /** Printer database entry name to use instead of the detected one; null for none. */
        String getEntryNameOverride();

        /** Printer model to use instead of the detected one; null for none. */
        String getModelOverride();

        /** Local address used to reach socket printers; null for any. */
        String getPrinterInterface();

        /** PDF rendering mode. */
        int getRenderMode();

        /** Raster driver resolution in dpi; 0 for the driver's own. */
        int getResolution();

        /** Called when a print thread runs out of memory. */
        void handleOutOfMemory();

        /** Whether stored printer capabilities are fetched again. */
        boolean isCapabilityRefreshEnabled();

        boolean isCrashReportingDisabled();

        boolean isDebugBuild();

        boolean isDebugEnabled();

        boolean isDebugMode();

        boolean isDirectPrintDisabled();

        /** Whether 8-bit raster output is enabled. */
        boolean isEnabled();

        boolean isNetworkCacheDisabled();

        boolean isOfficeUnavailable();

        /** Whether the device has a network connection. */
        boolean isOnline();

        boolean isOptionalFeatureEnabled();

        /** Whether Skia rendering is forced on. */
        boolean isOverridden();

        boolean isPrinterDatabaseEnabled();

        boolean isRestricted();

        boolean isSnmpDisabled();

        /** Whether spool files stay after a job. */
        boolean keepSpoolFiles();

        /** Whether multicast must be locked during discovery. */
        boolean needsMulticastLock();
    }

    private static Provider provider;

    private AppEnvironment() {
    }

    public static void setProvider(Provider p) {
        provider = p;
    }

    public static boolean allowsFilePrinters() {
        return provider.allowsFilePrinters();
    }

    public static int getContext() {
        return provider.getContext();
    }

    public static int getCoverageMode() {
        return provider.getCoverageMode();
    }

    public static String getCrashReportPath() {
        return provider.getCrashReportPath();
    }

    public static int getDefaultDpi() {
        return provider.getDefaultDpi();
    }

    public static String getDefaultInterface() {
        return provider.getDefaultInterface();
    }

    public static int getDiscoveryProtocols() {
        return provider.getDiscoveryProtocols();
    }

    public static String getEntryNameOverride() {
        return provider.getEntryNameOverride();
    }

    public static String getModelOverride() {
        return provider.getModelOverride();
    }

    public static String getPrinterInterface() {
        return provider.getPrinterInterface();
    }

    public static int getRenderMode() {
        return provider.getRenderMode();
    }

    public static int getResolution() {
        return provider.getResolution();
    }

    public static void handleOutOfMemory() {
        provider.handleOutOfMemory();
    }

    public static boolean isCapabilityRefreshEnabled() {
        return provider.isCapabilityRefreshEnabled();
    }

    public static boolean isCrashReportingDisabled() {
        return provider.isCrashReportingDisabled();
    }

    public static boolean isDebugBuild() {
        return provider.isDebugBuild();
    }

    public static boolean isDebugEnabled() {
        return provider.isDebugEnabled();
    }

    public static boolean isDebugMode() {
        return provider.isDebugMode();
    }

    public static boolean isDirectPrintDisabled() {
        return provider.isDirectPrintDisabled();
    }

    public static boolean isEnabled() {
        return provider.isEnabled();
    }

    public static boolean isNetworkCacheDisabled() {
        return provider.isNetworkCacheDisabled();
    }

    public static boolean isOfficeUnavailable() {
        return provider.isOfficeUnavailable();
    }

    public static boolean isOnline() {
        return provider.isOnline();
    }

    public static boolean isOptionalFeatureEnabled() {
        return provider.isOptionalFeatureEnabled();
    }

    public static boolean isOverridden() {
        return provider.isOverridden();
    }

    public static boolean isPrinterDatabaseEnabled() {
        return provider.isPrinterDatabaseEnabled();
    }

    public static boolean isRestricted() {
        return provider.isRestricted();
    }

    public static boolean isSnmpDisabled() {
        return provider.isSnmpDisabled();
    }

    public static boolean keepSpoolFiles() {
        return provider.keepSpoolFiles();
    }

    public static boolean needsMulticastLock() {
        return provider.needsMulticastLock();
    }
}
