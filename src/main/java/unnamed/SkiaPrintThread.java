/*
 * Print thread that renders the current job's file to its printer through SkiaPageRenderer. print
 * checks for a printer and calls printJob. printJob loads Skia support, configures the locked
 * driver job and builds the paper entry, then renders between start and end on the job. Any
 * failure comes out of print as a thrown exception.
 */
package unnamed;

import java.io.IOException;

public class SkiaPrintThread extends PrintThread {
    public SkiaPrintThread() {
        super("SkiaPrintThread");
    }

    @Override
    protected final void print() {
        try {
            if (printer == null) {
                throw new Exception("No printer");
            }
            // A false result from printJob, meaning an IOException was already logged, becomes a
            // message-less Exception that sneakyThrow rethrows unchecked.
            if (!printJob(printJob.getFilePath(), printer, pageFormat)) {
                throw new Exception();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected final void afterPrint() {
    }

    private boolean printJob(String path, PrintDevice printer, JobSettings printOptions) {
        try {
            try {
                MultiPagePicture activeImageHelper = PrintPictureHolder.getInstance();
                // Loaded before any rendering because SkiaPageRenderer draws from this shared
                // picture.
                activeImageHelper.ensureSkiaLoaded();
                DriverPrintJob activePrinter = printer.getLockable();
                activePrinter.setSettings(printOptions);
                PrintDriver driver = this.printer.getDriver();
                // Only raster drivers receive the document page count, paired with
                // DuplexMode.Alternative.
                if (driver instanceof RasterPrintDriver) {
                    RasterPrintDriver rasterDriver = (RasterPrintDriver) driver;
                    rasterDriver.setPageInfo(ConfigEntry.of(listener.getDocumentPages(), DuplexMode.Alternative));
                }

                PaperSizeCatalog paperList = driver.getDeviceTable();
                // A missing paper catalog is a hard error rather than a logged failure, so it
                // escapes as IllegalStateException.
                if (paperList == null) {
                    throw new IllegalStateException("Driver paper list is null");
                }

                PaperEntry docPageSetup = paperList.createPaperEntry(this.pageFormat.getPaperCode());
                SkiaPageRenderer graphicPrinter = new SkiaPageRenderer(activeImageHelper, path, this.pageFormat, docPageSetup);
                // start must come before renderPages and end after it; if rendering throws, end is
                // not called.
                activePrinter.start();
                graphicPrinter.renderPages(this.printer, activePrinter);
                activePrinter.end();
                return true;
            } catch (PageException e) {
                throw e;
            } catch (IOException e) {
                ApplicationLog.logError(e);
                return false;
            } finally {
                IoUtil.closeQuietly(null);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
