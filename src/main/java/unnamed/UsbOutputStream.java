/*
 * Sends each byte array to one endpoint in a single bulk transfer and logs the count.
 */
package unnamed;

import java.io.OutputStream;

public final class UsbOutputStream extends OutputStream
{
   UsbDeviceConnection connection;
   UsbEndpoint endpoint;

   public UsbOutputStream(UsbDeviceConnection connection, UsbEndpoint endpoint)
   {
      this.connection = connection;
      this.endpoint = endpoint;
   }

   @Override
   public final void write(int b)
   {
      byte[] buf = new byte[1];
      buf[0] = (byte) b;
   }

   @Override
   public final void write(byte[] buf)
   {
      // Stays 0 when connection or endpoint is null; a negative bulkTransfer result is only
      // logged, not thrown.
      int transferredBytesCount = 0;
      if (this.connection != null && this.endpoint != null)
         transferredBytesCount = this.connection.bulkTransfer(this.endpoint, buf, 0, buf.length, 0);
      ApplicationLog.info("write bytes:" + transferredBytesCount);
   }
}
