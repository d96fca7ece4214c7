/*
 * Wraps an attached Android USB device by passing each call through to it. getInterface builds a
 * new wrapper on every call, so two calls never give the same object. Those wrappers still key on
 * the same Android interface.
 */
package unnamed;

/**
 * UsbDevice over an attached Android device. The key is the device name (its bus path).
 */
final class AndroidUsbDevice implements UsbDevice
{
   final android.hardware.usb.UsbDevice device;

   AndroidUsbDevice(android.hardware.usb.UsbDevice device)
   {
      this.device = device;
   }

   @Override
   public final Object getKey()
   {
      return this.device.getDeviceName();
   }

   @Override
   public final UsbInterface getInterface(int index)
   {
      return new AndroidUsbInterface(this.device.getInterface(index));
   }

   @Override
   public final int getVendorId()
   {
      return this.device.getVendorId();
   }

   @Override
   public final int getProductId()
   {
      return this.device.getProductId();
   }

   @Override
   public final int getInterfaceCount()
   {
      return this.device.getInterfaceCount();
   }
}
