/*
 * Contract for an output device driver. DriverPrintJob calls startJob and endJob around a job and
 * reads getDeviceTable to choose paper formats for its pages. The driver also reports its
 * capabilities, computes per-format scales, resolves fonts and glyphs by FontKey, and writes
 * through a PrintOutput given to setPrintStream.
 */
package unnamed;

import java.io.IOException;

public abstract interface PrintDriver extends PathCursor
{
  public abstract OutputType getOutputType();

  public abstract PaperSizeCatalog getDeviceTable();

  public abstract boolean isColor();

  public abstract boolean isDuplexCapable();

  public abstract FontSlot[] getMediaSizes();

  public abstract boolean isOpen();

  public abstract boolean isReady();

  public abstract void startJob(DriverPrintJob job);

  public abstract void endJob();

  public abstract void close();

  public abstract float computeScaleX(PaperEntry format, boolean portrait);

  public abstract float computeScaleY(PaperEntry format, boolean portrait);

  public abstract void renderPage(PrintPage page);

  /**
   * findFont and loadFont both declare FontException for a font key they cannot serve.
   */
  public abstract StyleData findFont(FontKey key) throws FontException;

  public abstract StyleData loadFont(FontKey key)
    throws FontException;

  public abstract String getModelName();

  public abstract void writeCodes(short[] codes);

  public abstract FallbackGlyph lookupGlyph(FontKey key, int code);

  /**
   * Declares IOException, as abortJob does, so replacing the output stream can fail.
   */
  public abstract void setPrintStream(PrintOutput output)
    throws IOException;

  public abstract void abortJob()
    throws IOException;

  public abstract void endPage();

  public abstract PrintOutput getPrintStream();

  public abstract boolean supportsPreview();
}
