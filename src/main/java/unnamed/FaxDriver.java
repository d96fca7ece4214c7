/*
 * Renders each page into a temporary file of greyscale rows, 1728 bytes per row, then gives the
 * print stream a dithered copy. startPage sizes the page from FaxPaperCatalog, centres the
 * printable height and resets the row counter. writeBand pads the top margin and appends one
 * converted row per band row. endPage pads the rest of the page and dithers. currentRow, blankRow
 * and dataWriter carry state between these calls, so startPage must come before any writeBand or
 * endPage on each page.
 */
package unnamed;

import com.syveza.bitmaputils.BitmapUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;

public final class FaxDriver extends BaseRasterPrinter {
   private static final int[] SUPPORTED_MEDIA_TYPES = new int[]{1};
   private final FaxPaperCatalog paperCatalog = new FaxPaperCatalog();
   /**
    * Padding row shared by all margin writes. startPage fills it with 0xFF bytes, and
    * flushRemainingRows overwrites it with zeros for the last two rows, so startPage has to refill
    * it for every page.
    */
   final byte[] blankRow = new byte[1728];
   final BitmapUtils bitmapUtils = new BitmapUtils();
   private int contentHeight;
   private int currentRow;
   private int marginTop;
   private int pageHeight;
   private int pageWidth;
   private TempBandWriter dataWriter;

   /**
    * Pads only when the band writes stopped exactly at the bottom of the printable area. For
    * example, pageHeight 2200, marginTop 100 and contentHeight 2000 write rows 2100..2197 with
    * 0xFF and rows 2198..2199 with zeros. In every case the temporary file is then dithered, and
    * the new file id goes to the print stream.
    */
   private void flushRemainingRows() throws IOException {
      if (this.currentRow == this.marginTop + this.contentHeight) {
         while(this.currentRow < this.pageHeight - 2) {
            this.dataWriter.write(this.blankRow);
            ++this.currentRow;
         }

         Arrays.fill(this.blankRow, (byte)0);

         while(this.currentRow < this.pageHeight) {
            this.dataWriter.write(this.blankRow);
            ++this.currentRow;
         }
      }

      int ditheredFileId = this.dataWriter.dither();
      this.printStream.setPaintMode(ditheredFileId, true);
   }

   @Override
   protected final Collection getPaperIdCollection() {
      return this.paperCatalog.getPaperIds();
   }

   @Override
   public final boolean isDirectPrint() {
      return false;
   }

   @Override
   public final boolean isInterruptible() {
      return false;
   }

   @Override
   public final boolean supportsMedia(JobSettings settings) {
      return false;
   }

   @Override
   public final void endPage() throws IOException {
      this.flushRemainingRows();
      super.endPage();
   }

   @Override
   public final void startPage(PageGeometry page) throws IOException {
      super.startPage(page);
      NativeLibraryLoader.loadBitmapUtils();
      PaperEntry entry = this.paperCatalog.createPaperEntry((short)page.getMediaType());
      this.pageWidth = entry.portraitBox.outerRect.width;
      this.pageHeight = entry.portraitBox.outerRect.height;
      // Centres the print height with integer division: a 2200-row page and a 2000-row print
      // height give marginTop (2200 - 2000) / 2 = 100.
      this.marginTop = (this.pageHeight - page.getPrintHeight()) / 2;
      this.contentHeight = page.getPrintHeight();
      Arrays.fill(this.blankRow, (byte)-1);
      this.currentRow = 0;
      // A new writer is made per page and sized to the full page height, because dither processes
      // every row of the page.
      this.dataWriter = new TempBandWriter(this, this.pageHeight);
   }

   @Override
   public final void writeBand(PathRasterizer context, IntDimension size, int format, int bitsPerPixel, boolean hasContent) throws IOException {
      super.writeBand(context, size, format, bitsPerPixel, hasContent);

      // Top-margin padding happens only on the first band of a page; later bands find currentRow
      // already past marginTop.
      while(this.currentRow < this.marginTop) {
         this.dataWriter.write(this.blankRow);
         ++this.currentRow;
      }

      // Only formats 0 and 1 are accepted; any other value fails the page with an IOException.
      if (0 != format && 1 != format) {
         throw new IOException("Unexpected band format: " + format);
      } else {
         // The row buffer is filled with -1 once per band and is not refilled between rows. Each
         // row asks the band for size.width pixels starting at leftOffset.
         int[] pixels = new int[1728];
         Arrays.fill(pixels, -1);
         // Centres horizontally: a print width of 1600 gives (1728 - 1600) / 2 = 64.
         int leftOffset = (1728 - this.currentPage.getPrintWidth()) / 2;

         for(int row = 0; row != size.height; ++row) {
            context.fillPixels(pixels, leftOffset, size.width, row);
            byte[] greyRow = this.bitmapUtils.ConvertToGreyscale8Bit(pixels, pixels.length, 1);
            this.dataWriter.write(greyRow);
            ++this.currentRow;
         }

      }
   }

   @Override
   public final void abortJob() {
      // Before the first startPage there is no writer. Otherwise its temporary file is deleted and
      // the reference cleared, so a repeated abort skips this step.
      if (this.dataWriter != null) {
         this.dataWriter.abort();
         this.dataWriter = null;
      }

      super.abortJob();
   }

   @Override
   public final PaperSizeCatalog getPapers() {
      return this.paperCatalog;
   }
}
