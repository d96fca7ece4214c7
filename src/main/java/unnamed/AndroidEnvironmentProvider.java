/*
 * Every getter reads its system property again on each call, so a property set at run time applies
 * from the next call on. Most settings go through one of three helpers. flag parses booleans,
 * number parses integers and falls back with a warning, and text returns the raw value or null.
 * The two interface addresses use getProperty with a default instead.
 */
package unnamed;

/**
 * The app's environment settings. Each one can be set as a system property named "printapp." and
 * the setting's name (for example -Dprintapp.allowsFilePrinters=true, or System.setProperty before
 * the app starts); otherwise the release default below applies.
 */
public final class AndroidEnvironmentProvider implements AppEnvironment.Provider {
   private static final String PREFIX = "printapp.";

   private static boolean flag(String name, boolean defaultValue) {
      String value = System.getProperty(PREFIX + name);
      // A property that is set but says "yes", "1" or is empty reads as false, not as the default;
      // only "true" in any case gives true.
      return value != null ? Boolean.parseBoolean(value.trim()) : defaultValue;
   }

   private static int number(String name, int defaultValue) {
      String value = System.getProperty(PREFIX + name);
      if (value != null) {
         try {
            // Integer.decode also accepts hex and octal. "0x1F" and "#1F" give 31, and "010" gives
            // 8.
            return Integer.decode(value.trim()).intValue();
         } catch (NumberFormatException e) {
            // A bad value is logged and the default is used, so a typo never stops start-up.
            ApplicationLog.warn("Bad value for " + PREFIX + name + ": " + value);
         }
      }
      return defaultValue;
   }

   private static String text(String name) {
      // There is no default, so callers get null when the property is not set.
      return System.getProperty(PREFIX + name);
   }

   @Override
   public boolean allowsFilePrinters() {
      return flag("allowsFilePrinters", false);
   }

   /** Bit mask of the enabled printer drivers; all by default. */
   @Override
   public int getContext() {
      // -1 has every bit set, so every driver bit counts as enabled.
      return number("context", -1);
   }

   @Override
   public int getCoverageMode() {
      return number("coverageMode", 0);
   }

   @Override
   public String getCrashReportPath() {
      return text("crashReportPath");
   }

   /** 0: the renderer's own default. */
   @Override
   public int getDefaultDpi() {
      return number("defaultDpi", 0);
   }

   /** 0.0.0.0 by default: connections bind the wildcard address, so the system picks the network interface. */
   @Override
   public String getDefaultInterface() {
      // Unlike the number and flag helpers, this value is not trimmed.
      return System.getProperty(PREFIX + "defaultInterface", "0.0.0.0");
   }

   /** Bits: 1 USB, 2 SNMP, 4 mDNS, 8 broadcast. */
   @Override
   public int getDiscoveryProtocols() {
      // 15 is 1 | 2 | 4 | 8, so all four protocols are on.
      return number("discoveryProtocols", 15);
   }

   @Override
   public String getEntryNameOverride() {
      return text("entryNameOverride");
   }

   @Override
   public String getModelOverride() {
      return text("modelOverride");
   }

   @Override
   public String getPrinterInterface() {
      return System.getProperty(PREFIX + "printerInterface", "0.0.0.0");
   }

   @Override
   public int getRenderMode() {
      return number("renderMode", 0);
   }

   /** 0: the driver's own default. */
   @Override
   public int getResolution() {
      return number("resolution", 0);
   }

   @Override
   public void handleOutOfMemory() {
      // This only asks the VM to collect; nothing is freed here directly.
      System.gc();
   }

   @Override
   public boolean isCapabilityRefreshEnabled() {
      return flag("capabilityRefresh", true);
   }

   @Override
   public boolean isCrashReportingDisabled() {
      return flag("crashReportingDisabled", false);
   }

   @Override
   public boolean isDebugBuild() {
      return flag("debugBuild", false);
   }

   @Override
   public boolean isDebugEnabled() {
      return flag("debugEnabled", false);
   }

   @Override
   public boolean isDebugMode() {
      return flag("debugMode", false);
   }

   @Override
   public boolean isDirectPrintDisabled() {
      return flag("directPrintDisabled", false);
   }

   /** Debug dumps of raster bands. */
   @Override
   public boolean isEnabled() {
      // The property name "bandDumps" does not follow the method name.
      return flag("bandDumps", false);
   }

   @Override
   public boolean isNetworkCacheDisabled() {
      return flag("networkCacheDisabled", false);
   }

   @Override
   public boolean isOfficeUnavailable() {
      return flag("officeUnavailable", false);
   }

   @Override
   public boolean isOnline() {
      return flag("online", true);
   }

   @Override
   public boolean isOptionalFeatureEnabled() {
      return flag("optionalFeature", false);
   }

   @Override
   public boolean isOverridden() {
      return flag("overridden", false);
   }

   @Override
   public boolean isPrinterDatabaseEnabled() {
      return flag("printerDatabase", true);
   }

   @Override
   public boolean isRestricted() {
      return flag("restricted", false);
   }

   @Override
   public boolean isSnmpDisabled() {
      return flag("snmpDisabled", false);
   }

   @Override
   public boolean keepSpoolFiles() {
      return flag("keepSpoolFiles", false);
   }

   @Override
   public boolean needsMulticastLock() {
      return flag("needsMulticastLock", true);
   }
}
