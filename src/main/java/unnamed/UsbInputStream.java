package unnamed;

import java.io.InputStream;

/**
 * Input stream over a device connection. Each array read is one bulk transfer whose result is
 * returned as the count.
 */
public final class UsbInputStream extends InputStream
{
   UsbDeviceConnection connection;
   UsbEndpoint endpoint;

   public UsbInputStream(UsbDeviceConnection connection, UsbEndpoint endpoint)
   {
      this.connection = connection;
      this.endpoint = endpoint;
   }

   @Override
   public final int read()
   {
      // Returns the first buffer slot after a single transfer.
      byte[] buf = new byte[1];
      this.read(buf);
      return buf[0];
   }

   @Override
   public final int read(byte[] buf)
   {
      return this.connection.bulkTransfer(this.endpoint, buf, 0, buf.length, 0);
   }
}
