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
      // Returns the first buffer slot, unsigned, after a single transfer, or -1 if none was read.
      byte[] buf = new byte[1];
      int n = this.read(buf);
      if (n < 1)
      {
         return -1;
      }
      return buf[0] & 0xFF;
   }

   @Override
   public final int read(byte[] buf)
   {
      return this.connection.bulkTransfer(this.endpoint, buf, 0, buf.length, 0);
   }
}
