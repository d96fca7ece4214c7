/*
 * Port driver for a PrintStik device: connect opens a BluetoothConnection, the stream getters
 * expose its streams, and disconnect closes them. These calls log failures rather than throwing
 * them, so connect returns false and the stream getters return null instead. writeRows reuses
 * inherited fields as a throttled reachability probe.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PrintStikPortDriver extends PrintStikDriverBase {
   BluetoothConnection connection;

   public PrintStikPortDriver(String deviceName) {
      super(deviceName);
   }

   @Override
   public final boolean connect() {
      boolean connected;
      try {
         this.connection = BluetoothSupport.openPrintStik(this.deviceName);
         // Printing uses mode 3, while the writeRows probe opens a separate connection in mode 1.
         this.connection.setConnectionMode(3);
         connected = true;
      } catch (Exception e) {
         ApplicationLog.error("Failed to connect to PrintStik", e);
         connected = false;
      }

      return connected;
   }

   @Override
   public final InputStream getInputStream() {
      try {
         // Null before connect succeeds and after disconnect, in which case null is returned.
         if(this.connection != null) {
            InputStream stream = this.connection.getInputStream();
            return stream;
         }
      } catch (Exception e) {
         ApplicationLog.error("Failed to get InputStream", e);
      }

      return null;
   }

   @Override
   public final OutputStream getOutputStream() {
      try {
         if(this.connection != null) {
            OutputStream stream = this.connection.getOutputStream();
            return stream;
         }
      } catch (Exception e) {
         ApplicationLog.error("Failed to get OutputStream", e);
      }

      return null;
   }

   @Override
   public final void disconnect() {
      try {
         if(this.connection != null) {
            // Closes both streams before the connection. The connection is closed and the field
            // cleared even if a stream close throws.
            try {
               this.connection.getInputStream().close();
               this.connection.getOutputStream().close();
            } finally {
               BluetoothConnection closing = this.connection;
               this.connection = null;
               closing.close();
            }
         }

         this.connection = null;
      } catch (Exception e) {
         ApplicationLog.error("PrintStik: disconnect failed", e);
      }

   }

   // Probes the device by opening a short connection; 0 means reachable, 1 unreachable
   @Override
   public final int writeRows(int first, int second) throws IOException {
      // Here bytesWritten holds the time of the last probe and copies holds its result, 0
      // reachable or 1 not; timeoutMillis is the minimum gap between probes. bytesWritten is set
      // in finally, so failed probes are throttled too.
      if(System.currentTimeMillis() - this.bytesWritten > this.timeoutMillis) {
         // Reset before the attempt, so any IOException leaves the result at 1.
         this.copies = 1;
         BluetoothConnection probe = null;

         try {
            probe = BluetoothSupport.openPrintStik(this.deviceName);
            probe.setConnectionMode(1);
            this.copies = 0;
         } catch (IOException e) {
            ApplicationLog.error(e);
         } finally {
            this.bytesWritten = System.currentTimeMillis();
            if(probe != null) {
               probe.close();
            }

         }
      }

      return this.copies;
   }
}
