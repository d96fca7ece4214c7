/*
 * Turns banded raster output into a printer byte stream, page by page. startJob writes leading
 * padding and picks colorMode and compression from the job settings. startPage derives the margins
 * and the vertical position and writes page setup. Each writeBand with content writes a raster
 * header once per page, then compresses each row against the previous row. endPage writes
 * FORM_FEED and drops the row buffers. The scan lines, row buffer, margins and yPosition carry
 * state between these calls, so they must run in job, page, band order, and every write is skipped
 * once the stream is closed.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.Locale;

public final class Pcl3GuiFormatter extends BaseRasterPrinter {
   private static final byte[] FORM_FEED = new byte[]{12};
   private static final byte[] EMPTY_BYTES = new byte[0];
   private int colorMode;
   private int compression;
   private ScanLine currentLine;
   private boolean headerWritten;
   private int leftMargin;
   private PaperSizeCatalog paperCatalog;
   private ScanLine previousLine;
   private byte[] rowBuffer;
   private int topMargin;
   private DuplexMode mediaType;
   private int yPosition;

   @Override
   protected final Collection getPaperIdCollection() {
      return PaperTable.getPaperIdSet();
   }

   @Override
   public final boolean isDirectPrint() {
      return true;
   }

   @Override
   public final float getPaperWidth(PaperEntry paper, boolean landscape) {
      // Paper sizes are enlarged by 3.5%, e.g. a width of 200 becomes 207.
      return 1.035F * super.getPaperWidth(paper, landscape);
   }

   @Override
   public final float getPaperHeight(PaperEntry paper, boolean landscape) {
      return 1.035F * super.getPaperHeight(paper, landscape);
   }

   @Override
   public final void endJob() {
      this.writeString("");
      this.writeString("");
      this.writeString("");
      this.writeString("");
      this.writeString("");
      super.endJob();
   }

   @Override
   public final void endPage() throws IOException {
      if (this.headerWritten) {
         // Runs only if a raster header was written on this page. It passes the page height left
         // below topMargin and clears headerWritten, so the next page writes its own header.
         this.writeFormatted("", this.currentPage.getPageHeight() - this.topMargin);
         this.headerWritten = false;
      }

      if (!this.closed) {
         this.printStream.write(FORM_FEED);
      }

      // Cleared so that the next page's first band allocates them at that page's line width.
      this.rowBuffer = null;
      this.currentLine = null;
      this.previousLine = null;
      super.endPage();
   }

   @Override
   public final void startJob(DriverPrintJob job) {
      super.startJob(job);
      JobSettings settings = this.currentJob.getSettings();
      if (!this.closed) {
         // A block of 1200 zero bytes leads the job output.
         byte[] padding = new byte[1200];
         this.printStream.write(padding);
         this.writeString("");
         this.writeString("");
         this.writeString("");
         this.writeString("");
         this.headerWritten = false;
         // Duplex mode 1 or 2 passes through as colorMode, and any other value gives 0.
         switch(settings.getDuplexMode()) {
         case 1:
            this.colorMode = 1;
            break;
         case 2:
            this.colorMode = 2;
            break;
         default:
            this.colorMode = 0;
         }

         // Only media type 2 selects compression 3; every other value gives 0.
         switch(settings.getMediaType()) {
         case 2:
            this.compression = 3;
            break;
         default:
            this.compression = 0;
         }

      }
   }

   @Override
   public final void startPage(PageGeometry page) throws IOException {
      super.startPage(page);
      int deviceHeight = this.currentPage.getDeviceHeight();
      int deviceWidth = this.currentPage.getDeviceWidth();
      this.yPosition = this.currentPage.getMargins().getTop();
      // For example, a device height of 6600 gives 260. The clamp below keeps topMargin from
      // exceeding the starting yPosition.
      this.topMargin = Math.round(0.03937008F * (float)deviceHeight);
      // For example, a device width of 4800 gives 656. A left margin of 600 would make this
      // negative, so it is clamped to 0.
      this.leftMargin = this.currentPage.getMargins().getLeft() - Math.round(0.13666667F * (float)deviceWidth);
      if (this.topMargin > this.yPosition) {
         this.topMargin = this.yPosition;
      }

      if (this.leftMargin < 0) {
         this.leftMargin = 0;
      }

      int printWidth = this.currentPage.getPrintWidth();
      int rightEdge = this.leftMargin + printWidth;
      Integer mappedPaperId = PaperTable.getMappedPaperId(this.currentPage.getMediaType());
      // Media types with no mapping fall back to paper id 2.
      int paperId = mappedPaperId != null ? mappedPaperId : 2;
      this.writeFormatted("", 1);
      this.writeFormatted("", this.colorMode);
      this.writeFormatted("", this.compression);
      this.writeFormatted("", 0);
      this.writeFormatted("", 0);
      this.writeFormatted("", deviceWidth);
      this.writeFormatted("", deviceHeight);
      this.writeFormatted("", paperId);
      if (this.currentJob.getSettings().isDuplex()) {
         int tenthWidth = deviceWidth / 10;
         int[] firstValues = new int[0];
         this.writeIntArray("", firstValues);
         int[] secondValues = new int[0];
         this.writeIntArray("", secondValues);
      }

      this.writeFormatted("", 0);
      this.writeFormatted("", -2);
      this.writeFormatted("", 0);
      // For example, leftMargin 0 and a print width of 4800 give 4800.
      this.writeFormatted("", rightEdge);
   }

   @Override
   public final boolean supportsMedia(JobSettings settings) {
      return false;
   }

   @Override
   public final boolean isInterruptible() {
      return true;
   }

   @Override
   public final PaperSizeCatalog getPapers() {
      // Built lazily with the media type set at the first call. A later setMediaType does not
      // rebuild it.
      if (this.paperCatalog == null) {
         this.paperCatalog = new PaperTable(this.mediaType);
      }

      return this.paperCatalog;
   }

   public final void setMediaType(DuplexMode mediaType) {
      this.mediaType = mediaType;
   }

   private void writeRasterHeader(IntDimension size, int format, int bitsPerPixel) throws IOException {
      boolean resetSeedLine = true;
      // A missing or closed stream is reported as an IOException caused by OutputClosedException.
      if (this.printStream == null || this.closed) {
         IOException exception = new IOException();
         exception.initCause(new OutputClosedException());
         throw exception;
      }

      // Only 8 bits per pixel with format 0 is accepted.
      if (bitsPerPixel != 8 || format != 0) {
         throw new UnsupportedOperationException();
      }

      // Lines include leftMargin because fillPixels writes each row starting at that offset.
      int lineWidth = size.width + this.leftMargin;
      // The raster header is written once per page; endPage resets the flag.
      if (!this.headerWritten && !this.closed) {
         this.writeFormatted("", 12);
         this.printStream.write(EMPTY_BYTES);
         this.writeShort(this.currentPage.getDeviceWidth());
         this.writeShort(this.currentPage.getDeviceHeight());
         this.writeByte(10);
         this.writeByte(1);
         this.writeByte(32);
         this.writeByte(1);
         this.writeString("");
         this.headerWritten = true;
      }

      boolean seedLineCreated;
      if (this.previousLine == null) {
         this.previousLine = new ScanLine(new int[lineWidth], lineWidth);
         seedLineCreated = true;
      } else {
         seedLineCreated = false;
      }

      if (this.currentLine == null) {
         // A new current line starts with every pixel set to -1.
         this.currentLine = new ScanLine(new int[lineWidth], lineWidth);
         int[] pixels = this.currentLine.pixels;
         for (int index = 0; index < lineWidth; index++) {
            pixels[index] = -1;
         }
      }

      if (this.rowBuffer == null) {
         // Six bytes per line pixel, e.g. a line width of 1000 gives 6000 bytes.
         this.rowBuffer = new byte[lineWidth * 6];
      }

      // skip down to the band; without a gap the seed line is only reset when it was just created
      if (this.topMargin < this.yPosition) {
         this.writeFormatted("", this.yPosition - this.topMargin);
      } else {
         resetSeedLine = seedLineCreated;
      }

      // Sets the seed line to -1, so compression of the first row starts from a known seed.
      if (resetSeedLine) {
         int[] pixels = this.previousLine.pixels;
         for (int index = 0; index < pixels.length; index++) {
            pixels[index] = -1;
         }
      }
   }

   @Override
   public final void writeBand(PathRasterizer context, IntDimension size, int format, int bitsPerPixel, boolean hasContent) throws IOException {
      super.writeBand(context, size, format, bitsPerPixel, hasContent);
      if (hasContent) {
         this.writeRasterHeader(size, format, bitsPerPixel);
         // Stops early if the stream closes mid-band.
         for (int row = 0; row < size.height && !this.closed; row++) {
            context.fillPixels(this.currentLine.pixels, this.leftMargin, size.width, row);
            // Compares the current row against the previous one over the full width, including the
            // margin, and returns the number of bytes placed in rowBuffer.
            int length = RowCompressor.compress(this.currentLine, this.previousLine, size.width + this.leftMargin, this.rowBuffer);
            this.writeFormatted("", length);
            if (!this.closed) {
               this.printStream.writeBytes(this.rowBuffer, length);
            }

            // the line just written becomes the seed for the next one
            ScanLine seedLine = this.previousLine;
            this.previousLine = this.currentLine;
            this.currentLine = seedLine;
         }

         // After a written band, topMargin follows yPosition, so an adjacent band writes no skip.
         // Blank bands only advance yPosition, and that gap is skipped before the next written
         // band. For example, a band of height 64 at y 100 leaves both at 164.
         this.yPosition += size.height;
         this.topMargin = this.yPosition;
      } else {
         this.yPosition += size.height;
      }
   }

   private void writeFormatted(String format, int value) {
      // Locale.US keeps the digit formatting independent of the default locale.
      String text = String.format(Locale.US, format, new Integer(value));
      this.writeString(text);
   }

   private void writeString(String text) {
      try {
         if (!this.closed) {
            this.printStream.write(text.getBytes(""));
         }
      } catch (Throwable thrown) {
         // Any failure, including a checked exception, is rethrown unchanged without being
         // declared.
         throw sneakyThrow(thrown);
      }

   }

   private void writeShort(int value) {
      if (!this.closed) {
         // Big-endian: for example, 4800 is written as 0x12 then 0xC0.
         this.printStream.write(new byte[]{(byte)(value >> 8), (byte)value});
      }
   }

   private void writeByte(int value) {
      if (!this.closed) {
         this.printStream.write(new byte[]{(byte)value});
      }
   }

   private void writeIntArray(String format, int[] values) {
      // The count comes first, then each value as a single byte keeping only its low 8 bits.
      this.writeFormatted(format, values.length);
      for (int value : values) {
         this.writeByte(value);
      }

   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
