/*
 * Converts a Skia print file into a temporary raster output file. When Skia is usable, convert
 * measures the page layout with SkiaPageRenderer; otherwise it uses a default PageLayout. A
 * StreamWriter from SkiaFactoryHolder then writes the file, with the job settings and paper entry,
 * into a new temp file whose name is returned. With debug logging on, it also logs start, end and
 * duration.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Date;

public final class SkiaRasterFormatter extends FormatHandler {

    public SkiaRasterFormatter() {
        // Registers SkiaPrintThread and RasterBandPrinter with two format codes; convert also uses
        // the second code, 30, to pick the temp file's extension.
        super(31, SkiaPrintThread.class, 30, RasterBandPrinter.class);
    }

    @Override
    public final String convert(String path, JobSettings printOptions, PrintDevice printJob, PrintService printService) throws IOException {
        Date startTime = null;
        // The start time is taken only with debug on, and the report at the end also requires it,
        // so timing costs nothing otherwise.
        if (ApplicationLog.isDebugEnabled()) {
            startTime = new Date();
        }

        String createdFilePath = null;
        // substring(1) drops the first character of the extension before it is used for the temp
        // file.
        int createdFile = TempFiles.createNamedTemp(MimeUtils.extensionFor(30).substring(1));

        // If the temp file cannot be created, no stream is opened and the method returns null.
        if (createdFile != -1) {
            FileInputStream parseStream = new FileInputStream(path);

            PaperEntry paperPageConfig = null;
            PageLayout layout = null;
            try {
                PrintDriver driver = printJob.getDriver();
                if (driver instanceof RasterPrintDriver) {
                    RasterPrintDriver rasterDriver = (RasterPrintDriver) driver;
                    rasterDriver.setPageInfo(ConfigEntry.of(printService.getDocumentPages(), DuplexMode.Alternative));
                }

                PaperSizeCatalog printSpec = driver.getDeviceTable();
                // Without a paper catalog the paper entry stays null and is passed on as null.
                if (printSpec != null) {
                    paperPageConfig = printSpec.createPaperEntry(printOptions.getPaperCode());
                }

                MultiPagePicture graphic = PrintPictureHolder.getInstance();
                // When Skia cannot be used, a default PageLayout replaces the measured one.
                if (isSkiaEnabled(graphic)) {
                    SkiaPageRenderer skiaPrinter = new SkiaPageRenderer(graphic, path, printOptions, paperPageConfig);
                    layout = skiaPrinter.measurePageBoundary(printJob);
                } else {
                    layout = new PageLayout();
                }
            } catch (Throwable e) {
                // The parse stream is closed before the throwable is rethrown.
                IoUtil.closeQuietly(parseStream);
                new FileInputStream(path);
                throw e;
            }

            IoUtil.closeQuietly(parseStream);
            FileInputStream writeStream = new FileInputStream(path);
            // Null only when measurePageBoundary returned null; a warning is then logged and null
            // is returned.
            if (layout == null) {
                ApplicationLog.logWarning("SkiaViaRasterBandFormatter.convertContent() Error parsing skia file: FilePath is " + path);
            } else {
                OutputStream output = TempFiles.openOutput(createdFile);
                StreamWriter streamWriter =
                        SkiaFactoryHolder.getFactory().createWriter(writeStream, printOptions.getOrientation() == 0, printOptions.getQuality(),
                        printOptions.getClipPath(), layout, paperPageConfig);
                IoUtil.closeQuietly(writeStream);
                streamWriter.writeTo(output);
                output.close();
                // The name is fetched only after the output is closed, so the returned file is
                // fully written.
                createdFilePath = TempFiles.getTempFileName(createdFile);
            }
        }

        if (ApplicationLog.isDebugEnabled() && startTime != null) {
            Date endTime = new Date();
            ApplicationLog.logDebug(String.format("SKIA stream converted %s", path));
            // 1 is DateFormat.LONG for both the date and the time style.
            DateFormat formatter = DateFormat.getDateTimeInstance(1, 1);
            ApplicationLog.logDebug("\tDate submitted:  " + formatter.format(startTime));
            ApplicationLog.logDebug("\tDate completed:  " + formatter.format(endTime));
            // Milliseconds divided by 1000 give seconds, e.g. 2500 ms logs 2.5.
            ApplicationLog.logDebug("\tDuration (s):   " + Float.toString((endTime.getTime() - startTime.getTime()) / 1000.0F));
        }

        return createdFilePath;
    }

    @Override
    public final boolean hasDistinctTypes() {
        MultiPagePicture imageHelper = PrintPictureHolder.getInstance();
        // True when the format flag is on or Skia cannot be used.
        return formatEnabled || !isSkiaEnabled(imageHelper);

    }

    private static boolean isSkiaEnabled(MultiPagePicture imageHelper) {
        // Skia needs picture support plus either the availability switch or an environment
        // override.
        return imageHelper.isSkiaSupported() && (AvailabilityHolder.isEnabled() || AppEnvironment.isOverridden());

    }
}
