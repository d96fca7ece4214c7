package unnamed;

/**
 * Network scanning of the local subnet, allowed once the device is online (like PrinterDiscovery
 * and NetBiosLookup, start only marks it as started).
 */
public final class NetworkScanner {
   private static boolean started;

   public static void start() {
      synchronized (NetworkScanner.class) {
         started = true;
      }
   }
}
