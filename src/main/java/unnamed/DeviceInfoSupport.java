package unnamed;

/**
 * Holds the platform's device information support, installed once at start-up by BasePrintApp.
 */
public abstract class DeviceInfoSupport {
   private static DeviceInfoSupport implementation;

   public static void setImplementation(DeviceInfoSupport newImplementation) {
      if (newImplementation != null) {
         implementation = newImplementation;
      }
   }
}
