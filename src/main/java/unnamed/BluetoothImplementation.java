/*
 * Backend that BluetoothSupport forwards to; queryStatus fills the given PrinterStatus and reports
 * success, with firstVendor derived from the address prefix.
 */
package unnamed;

import java.io.IOException;

public interface BluetoothImplementation {
   boolean isEnabled();

   boolean enable();

   BluetoothConnection openBluetooth(String address) throws IOException;

   BluetoothConnection openPrintStik(String address) throws IOException;

   boolean queryStatus(boolean firstVendor, String address, PrinterStatus status);
}
