/*
 * Writes one slice of a buffer to a UsbPrinterConnection's output stream on its own thread,
 * setting written when the write returns without an IOException.
 */
package unnamed;

import java.io.IOException;

final class UsbWriteThread extends Thread
{
   final UsbPrinterConnection port;
   /**
    * Plain field: another thread sees it reliably only after join. Stays false when the stream is
    * null.
    */
   boolean written;
   private final byte[] data;
   private final int offset;
   private final int length;

   UsbWriteThread(UsbPrinterConnection port, byte[] data, int offset, int length)
   {
      this.port = port;
      this.data = data;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final void run()
   {
      if (this.port.outputStream != null)
         try
         {
            this.port.outputStream.write(this.data, this.offset, this.length);
            this.written = true;
         }
         catch (IOException e)
         {
            ApplicationLog.exception(e);
         }

   }
}
