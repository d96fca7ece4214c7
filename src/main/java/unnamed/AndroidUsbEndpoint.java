package unnamed;

/**
 * UsbEndpoint over an Android endpoint. Android's values are the ones callers test: type 2 is a
 * bulk endpoint and direction 0 runs from host to device.
 */
final class AndroidUsbEndpoint implements UsbEndpoint
{
   final android.hardware.usb.UsbEndpoint endpoint;

   AndroidUsbEndpoint(android.hardware.usb.UsbEndpoint endpoint)
   {
      this.endpoint = endpoint;
   }

   @Override
   public final int getType()
   {
      return this.endpoint.getType();
   }

   @Override
   public final int getDirection()
   {
      return this.endpoint.getDirection();
   }
}
