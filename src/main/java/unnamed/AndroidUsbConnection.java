package unnamed;

/**
 * An open Android device connection as used through one of its interfaces: claim and the port
 * status (USB printer class request GET_PORT_STATUS) address that interface.
 */
final class AndroidUsbConnection implements UsbDeviceConnection
{
   final android.hardware.usb.UsbDeviceConnection connection;
   private final android.hardware.usb.UsbInterface iface;

   AndroidUsbConnection(android.hardware.usb.UsbDeviceConnection connection, android.hardware.usb.UsbInterface iface)
   {
      this.connection = connection;
      this.iface = iface;
   }

   @Override
   public final String getSerial()
   {
      return this.connection.getSerial();
   }

   @Override
   public final int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout)
   {
      return this.connection.bulkTransfer(((AndroidUsbEndpoint) endpoint).endpoint, buffer, offset, length, timeout);
   }

   @Override
   public final boolean claim()
   {
      return this.connection.claimInterface(this.iface, true);
   }

   /**
    * Reads the one-byte IEEE-1284 port status into status; returns the byte count, 1 when read.
    */
   @Override
   public final int getState(byte[] status)
   {
      return this.connection.controlTransfer(0xA1, 1, 0, this.iface.getId(), status, 1, 5000);
   }
}
