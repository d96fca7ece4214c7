package unnamed;

/**
 * Callers treat a negative bulkTransfer result as failure; claim returns success.
 */
public interface UsbDeviceConnection
{
   String getSerial();

   int bulkTransfer();

   boolean claim();

   int getState();
}
