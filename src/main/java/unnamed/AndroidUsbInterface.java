package unnamed;

/**
 * UsbInterface over an Android interface. The key is the Android interface, which its device
 * keeps for as long as it is attached.
 */
final class AndroidUsbInterface implements UsbInterface
{
   final android.hardware.usb.UsbInterface iface;

   AndroidUsbInterface(android.hardware.usb.UsbInterface iface)
   {
      this.iface = iface;
   }

   @Override
   public final Object getKey()
   {
      return this.iface;
   }

   @Override
   public final int getInterfaceClass()
   {
      return this.iface.getInterfaceClass();
   }

   @Override
   public final int getInterfaceProtocol()
   {
      return this.iface.getInterfaceProtocol();
   }

   @Override
   public final int getId()
   {
      return this.iface.getId();
   }

   @Override
   public final int getEndpointCount()
   {
      return this.iface.getEndpointCount();
   }

   @Override
   public final UsbEndpoint getEndpoint(int index)
   {
      return new AndroidUsbEndpoint(this.iface.getEndpoint(index));
   }
}
