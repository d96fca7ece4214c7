/*
 * An open device connection: serial, bulk transfers, claiming, status read.
 */
package unnamed;

public interface UsbDeviceConnection
{
   String getSerial();

   int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout);

   boolean claim();

   int getState(byte[] status);
}
