/*
 * Produces the composited image one byte at a time. It opens decoded streams on the reader's two
 * sources and wraps either one in ImageScaleStream when its size differs from the reader's, then
 * reads both a row at a time. Each colour byte is blended toward white by the matching mask value,
 * and -1 is returned once the colour stream is exhausted.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

final class MaskedImageStream extends InputStream {
   private InputStream colorStream;
   private InputStream maskStream;
   private byte[] imageRow;
   private byte[] maskRow;
   private int pixelIndex;
   private boolean ended;
   final CompositeImageReader owner;

   public MaskedImageStream(CompositeImageReader reader) {
      this.owner = reader;
      this.colorStream = reader.firstSource.openImageStream(true);
      this.maskStream = reader.secondSource.openImageStream(true);
      if (reader.firstSource.width != reader.width || reader.firstSource.height != reader.height) {
         this.colorStream = new ImageScaleStream(this.colorStream, reader.firstSource.width, reader.width, reader.firstSource.height, reader.height);
      }

      if (reader.secondSource.width != reader.width || reader.secondSource.height != reader.height) {
         this.maskStream = new ImageScaleStream(this.maskStream, reader.secondSource.width, reader.width, reader.secondSource.height, reader.height);
      }

   }

   @Override
   public final int read() throws IOException {
      int result = 255;
      // Rows are allocated on the first read. The colour row and 8-bit or 24-bit mask rows take
      // three bytes per pixel; other masks take one bit per pixel rounded up to whole bytes, so
      // width 10 gives 30 and 2 bytes.
      if (this.imageRow == null) {
         this.imageRow = new byte[this.owner.width * 3];
         if (this.owner.maskBitDepth == 24) {
            this.maskRow = new byte[this.owner.width * 3];
         } else if (this.owner.maskBitDepth == 8) {
            this.maskRow = new byte[this.owner.width * 3];
         } else {
            this.maskRow = new byte[(this.owner.width + 7) / 8];
         }
      }

      // pixelIndex is 0 on the first call and reaches width*3 after a full row, so both rows
      // refill together. A failed mask read is only reported, and the mask row keeps its previous
      // contents.
      if (this.pixelIndex % (this.owner.width * 3) == 0) {
         int bytesRead = readRow(this.colorStream, this.imageRow);
         if (bytesRead > 0 && readRow(this.maskStream, this.maskRow) < 0) {
            System.out.println("Error reading mask data");
         }

         if (bytesRead < 0) {
            this.ended = true;
         }

         this.pixelIndex = 0;
      }

      if (!this.ended) {
         int imageValue = this.imageRow[this.pixelIndex] & 255;
         int maskValue = this.readMaskValue();
         ++this.pixelIndex;
         // a mask value of 0 yields white, 255 keeps the pixel, anything between blends towards white
         if (maskValue == 255) {
            result = imageValue;
         } else if (maskValue != 0) {
            // For example, image 100 with mask 128 gives 100 + 155*127/255 = 177, while mask 0
            // leaves the starting value of 255.
            result = imageValue + (255 - imageValue) * (255 - maskValue) / 255;
         }
      } else {
         result = -1;
      }

      return result;
   }

   // A single read may return part of a row, as decompressing streams do; -1 only when nothing is left
   private static int readRow(InputStream in, byte[] row) throws IOException {
      int done = 0;
      while (done < row.length) {
         int n = in.read(row, done, row.length - done);
         if (n < 0) {
            return done > 0 ? done : -1;
         }
         done += n;
      }
      return done;
   }

   @Override
   public void close() throws IOException {
      // The finally closes the mask stream even when closing the colour stream throws.
      try {
         this.colorStream.close();
      } finally {
         this.maskStream.close();
      }
   }

   /**
    * For 1-bit masks, pixelIndex/3 picks the pixel and bits are read most significant first: index
    * 29 is pixel 9, byte 1, bit 0x40. A set bit gives 0 (white) and a clear bit gives 255. Depths
    * 8 and 24 take the byte at pixelIndex, and any other depth returns 255.
    */
   private int readMaskValue() {
      byte value = -1;
      switch (this.owner.maskBitDepth) {
         case 1:
            int pixel = this.pixelIndex / 3;
            if ((1 << 7 - (pixel & 7) & this.maskRow[pixel / 8]) != 0) {
               value = 0;
            }
            break;
         case 8:
            value = this.maskRow[this.pixelIndex];
            break;
         case 24:
            value = this.maskRow[this.pixelIndex];
      }

      return value & 255;
   }
}
