/*
 * Collects one page's rows in a temporary file and produces a dithered copy of it. The output file
 * is opened lazily on the first write. dither and abort both close the stream and delete the
 * source file, and dither returns the id of the new file to its caller.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

final class TempBandWriter {
   final FaxDriver owner;
   int height;
   FileOutputStream outputStream;
   int tempFileId;
   int width;

   public TempBandWriter(FaxDriver owner, int height) {
      this.owner = owner;
      this.tempFileId = -1;
      // Fixed at 1728, matching the row length that FaxDriver writes. Height comes from the
      // caller.
      this.width = 1728;
      this.height = height;
      this.tempFileId = TempFiles.createTemp();
   }

   public final void abort() {
      if (this.outputStream != null) {
         IoUtil.close(this.outputStream);
      }

      this.outputStream = null;
      TempFiles.delete(this.tempFileId);
   }

   /**
    * Closes the stream before DitherFile reads the source file. The width and height given here
    * must match the rows actually written.
    */
   public final int dither() {
      IoUtil.close(this.outputStream);
      this.outputStream = null;
      String sourcePath = TempFiles.getPath(this.tempFileId);
      int ditheredFileId = TempFiles.createTemp();
      String targetPath = TempFiles.getPath(ditheredFileId);
      this.owner.bitmapUtils.DitherFile(sourcePath, targetPath, this.width, this.height);
      TempFiles.delete(this.tempFileId);
      return ditheredFileId;
   }

   public final void write(byte[] row) throws IOException {
      if (this.outputStream == null) {
         this.outputStream = new FileOutputStream(TempFiles.getFile(this.tempFileId));
      }

      this.outputStream.write(row);
   }
}
