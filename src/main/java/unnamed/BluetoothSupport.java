/*
 * Static entry point to Bluetooth that forwards every call to one pluggable
 * BluetoothImplementation. Until setImplementation receives a non-null value, the boolean queries
 * return false and both open methods throw IOException. The address prefix checks decide which
 * vendor flag queryStatus passes on.
 */
package unnamed;

import java.io.IOException;

public abstract class BluetoothSupport {
   private static BluetoothImplementation implementation;

   public static void setImplementation(BluetoothImplementation newImplementation) {
      // Null is ignored, so once installed an implementation can be replaced but never removed.
      if(newImplementation != null) {
         implementation = newImplementation;
      }

   }

   public static boolean isEnabled() {
      return implementation != null?implementation.isEnabled():false;
   }

   public static boolean enable() {
      return implementation != null?implementation.enable():false;
   }

   public static BluetoothConnection openBluetooth(String address) throws IOException {
      if(implementation == null) {
         throw new IOException("Bluetooth implementation not available");
      } else {
         return implementation.openBluetooth(address);
      }
   }

   public static BluetoothConnection openPrintStik(String address) throws IOException {
      if(implementation == null) {
         throw new IOException("Bluetooth implementation not available");
      } else {
         return implementation.openPrintStik(address);
      }
   }

   public static boolean queryStatus(String address, PrinterStatus status) {
      // firstVendor is true only for the first prefix; an address with the second prefix passes
      // false.
      return implementation != null?implementation.queryStatus(hasFirstVendorPrefix(address), address, status):false;
   }

   // True when the address starts with one of the two recognised OUI prefixes
   public static boolean isKnownVendorAddress(String address) {
      return hasFirstVendorPrefix(address) || hasSecondVendorPrefix(address);
   }

   public static boolean hasSecondVendorPrefix(String address) {
      return address.startsWith("00:04:48");
   }

   private static boolean hasFirstVendorPrefix(String address) {
      // startsWith is case sensitive, so an address written as 00:1f:47 does not match.
      return address.startsWith("00:1F:47");
   }
}
