/*
 * Sends print data to one bulk OUT endpoint of a claimed printer interface. claim must succeed
 * before bulkWrite sends anything; until then and after release, bulkWrite returns -1. Each write
 * first reads the port status through the host and stops on a negative one.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class UsbBulkChannel
{
   protected final UsbHost host;
   private final UsbDeviceConnection connection;
   private final UsbInterface iface;
   private final UsbEndpoint endpoint;
   private boolean claimed;

   public UsbBulkChannel(UsbHost host, UsbDeviceConnection connection, UsbInterface iface, UsbEndpoint endpoint)
   {
      this.host = host;
      this.connection = connection;
      this.iface = iface;
      this.endpoint = endpoint;
   }

   public final int bulkWrite(byte[] data, int offset, int length)
   {
      int result = -1;
      if (this.claimed)
      {
         result = this.host.connectionStatus(this.connection);
         if (result < 0)
         {
            if (ApplicationLog.isErrorEnabled())
               ApplicationLog.error("USB sendBulkOutput() port status error result: " + result);
         }
         else
         {
            int start = offset;
            do
            {
               if (length <= 0)
                  return result;

               // array() returns the whole backing array, data itself, so offset still indexes
               // into it.
               byte[] buf = ByteBuffer.wrap(data, offset, length).array();
               // Loops until every byte is sent. Example: 100 bytes sent as 64 then 36 returns 36,
               // the last transfer's count; a negative count ends the loop, is logged with the
               // bytes sent so far and returned.
               result = this.connection.bulkTransfer(this.endpoint, buf, offset, length, 0);
               if (result < 0)
                  break;
               length -= result;
               offset += result;
            }
            while (result >= 0);

            ApplicationLog.error("USB sendBulkOutput() bulk transfer error result: " + result + " bytes sent: " + (offset - start));
         }
      }

      return result;
   }

   public final void claim()
   {
      UsbDeviceConnection connection = this.connection;
      UsbInterface iface = this.iface;
      if (connection.claim())
      {
         this.claimed = true;
         UsbDeviceOpener opener = this.host.getOpener();
      }
      else
         ApplicationLog.warn("claimInterface failed");

   }

   public final void release()
   {
      if (this.claimed)
      {
         UsbDeviceOpener opener = this.host.getOpener();
         UsbDeviceConnection connection = this.connection;
         UsbInterface iface = this.iface;
         this.claimed = false;
      }

   }
}
