/*
 * Drives a native ESC/P-R library from the raster pipeline: startPage starts a native job when
 * none is running, each band is sent one pixel row at a time through jniWriteLine, and the native
 * side passes printer bytes back through sendBuffer. The jobStarted and driverInitialised flags
 * track native state so that finishDriver and abortJob undo only what was set up. The mode given
 * to the constructor chooses between two paper tables and also decides colour, duplex, paper type
 * and quality. The public getters read the current page and job settings, so they need startJob
 * and startPage to have run first.
 */
package com.syveza.rasterDriver.formatter;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

import unnamed.BaseRasterPrinter;
import unnamed.BrandingLoader;
import unnamed.IntDimension;
import unnamed.JobSettings;
import unnamed.LibraryId;
import unnamed.ApplicationLog;
import unnamed.PageGeometry;
import unnamed.DriverPrintJob;
import unnamed.PathRasterizer;

public class EpsonESCPRFormatter extends BaseRasterPrinter {
    /**
     * Mode 1 uses the primary paper table, duplex, paper types and per-copy restarts; mode 2 turns
     * off colour. Any other value gets the secondary table with colour allowed.
     */
    private final int printMode;
    private JobSettings jobSettings;
    private PageGeometry currentPage2;
    private boolean jobStarted;
    private boolean driverInitialised;

    /**
     * Raw maps from page media type to a paper code, filled once in the static block. Putting the
     * same key again replaces its value.
     */
    private static final HashMap paperSizes = new HashMap();
    private static final HashMap paperSizesSecondary = new HashMap();

    private static void addPaper(int paperSize, int code) {
        paperSizes.put(new Integer(paperSize), new Integer(code));
    }

    private static void addSecondaryPaper(int paperSize, int code) {
        paperSizesSecondary.put(new Integer(paperSize), new Integer(code));
    }

    public EpsonESCPRFormatter(int mode) {printMode = mode;}

    public EpsonESCPRFormatter() {printMode = 1;}

    /**
     * Returns only the media types that have a paper code for this instance's mode.
     */
    protected final Collection getPaperIdCollection() {
        return (isModeOne()?paperSizes:paperSizesSecondary).keySet();
    }

    static {
        addPaper(7, 6);
        addPaper(1, 1);
        addPaper(5, 2);
        addPaper(4, 64);
        addPaper(70, 4);
        addPaper(11, 3);
        addPaper(9, 0);
        addPaper(8, 62);
        addPaper(13, 5);
        addPaper(12, 63);
        addPaper(43, 16);
        addPaper(69, 17);
        addPaper(12, 63);
        addPaper(13, 5);

        addPaper(6, 7);
        addPaper(121, 10);
        addPaper(123, 12);
        addPaper(125, 43);
        addPaper(20, 29);
        addPaper(27, 31);
        addSecondaryPaper(1, 1);
        addSecondaryPaper(5, 2);
        addSecondaryPaper(9, 0);
        addSecondaryPaper(8, 62);
        addSecondaryPaper(12, 63);
        addSecondaryPaper(43, 16);
        // If the library fails to load, the error is only logged and the class still initialises;
        // the native methods then fail when they are first called.
        try {
            System.loadLibrary(BrandingLoader.getLibraryName(LibraryId.LIBEPSONESCPR));
        } catch (Throwable e) {
            ApplicationLog.logThrowable(e);
        }
    }


    /**
     * Callers treat a nonzero status from any of these natives as a failure.
     */
    private native int jniInitialiseDriver(int printMode);

    private native int jniReleaseDriver();

    native int jniEndJob();

    native int jniStartJob();

    native int jniAbortJob();

    native int jniStartPage(PageGeometry pageLayout2);

    native int jniEndPage();

    native int jniWriteLine(int[] buffer, int length);

    @Override
    public final boolean isDirectPrint() {
        return false;
    }

    @Override
    public final boolean supportsMedia(JobSettings settings) {
        return false;
    }

    @Override
    public void endJob() {
        finishDriver();
        super.endJob();
    }

    /**
     * Each flag is cleared right after its native call and before the status is checked, so a
     * second call, or a later abortJob, does not end or release the native job again. A nonzero
     * status is only logged.
     */
    private void finishDriver() {
        if (jobStarted) {
            final int result = jniEndJob();
            jobStarted = false;
            if (result!=0) {
                ApplicationLog.logError("jniEndJob returned "+result);
            }
        }
        if (driverInitialised) {
            final int result = jniReleaseDriver();
            driverInitialised = false;
            if (result!=0) {
                ApplicationLog.logError("jniReleaseDriver returned "+result);
            }
        }
    }

    @Override
    public void endPage() throws IOException {
        final int result = jniEndPage();
        if (result!=0) {
            ApplicationLog.logError("jniEndPage returned "+result);
            throw new IOException("Escpr error");
        }
        // For uncollated multi-copy jobs in mode 1, the native job and driver are torn down after
        // every page, so the next startPage initialises the driver and starts a new job.
        if (!jobSettings.isCollated() && jobSettings.getCopyCount() > 1 && isModeOne()) {
            finishDriver();
        }
        super.endPage();
    }

    @Override
    public void startJob(DriverPrintJob job) {
        super.startJob(job);
        jobSettings = job.getSettings();
        // No native job is started here; startPage starts one with the first page's layout.
        jobStarted = false;
    }

    @Override
    public final void startPage(PageGeometry pageLayout2) throws IOException {
        // A change of media type between pages ends the native job and releases the driver,
        // because the paper code comes from the page and is fixed for each native job.
        if (jobStarted && currentPage2.getMediaType() != pageLayout2.getMediaType()) {
            finishDriver();
        }
        // Set before startDriver so that getPaperSize and getResolution read this page from this
        // point on.
        currentPage2 = pageLayout2;
        if (!jobStarted) {
            startDriver();
        }
        super.startPage(pageLayout2);
        int result = jniStartPage(pageLayout2);
        if (result!=0) {
            ApplicationLog.logError("startPage returned "+result);
            throw new IOException("Escpr error");
        }
    }

    private void startDriver() throws IOException {
        int result = 0;
        // Set before initialisation so that finishDriver or abortJob still ends the job if a later
        // step here throws. driverInitialised is likewise set true whatever the status is.
        jobStarted = true;
        if (!driverInitialised) {
            result = jniInitialiseDriver(printMode);
            driverInitialised = true;
        }
        if (result!=0) {
            ApplicationLog.logError("InitialiseDriver returned "+result);
            throw new IOException("Escpr error");
        }
        result = jniStartJob();
        if (result!=0) {
            ApplicationLog.logError("startJob returned "+result);
            throw new IOException("Escpr error");
        }
    }

    @Override
    public void writeBand(PathRasterizer renderContext2, IntDimension bandSize, int xPosition, int yPosition, boolean finalBand) throws IOException {
        super.writeBand(renderContext2, bandSize, xPosition, yPosition, finalBand);
        // One row buffer is reused for every row of the band. A band of height 0 sends nothing.
        final int[] buffer = new int[bandSize.width];
        for (int i=0; i!=bandSize.height; i++) {
            renderContext2.fillPixels(buffer,0,bandSize.width,i);
            int result = jniWriteLine(buffer, bandSize.width);
            if (result!=0) {
                ApplicationLog.logError("sendBand returned "+result);
                // Status 41 is logged and the loop moves on to the next row; any other nonzero
                // status stops the band with an IOException.
                if (result!=41) {
                    throw new IOException("Escpr error");
                }
            }
        }
    }

    @Override
    public void abortJob() {
        try {
            // the native call may raise an undeclared IOException
            if (false) {
                throw (IOException) null;
            }
            if (jobStarted) {
                // Flags are cleared before each native call so that a repeated abort, or a
                // following endJob, makes no second call.
                jobStarted = false;
                int abortResult = jniAbortJob();
                if (abortResult!=0) {
                    ApplicationLog.logWarning("jniAbortJob failed");
                }
            }
            if (driverInitialised) {
                driverInitialised = false;
                int result = jniReleaseDriver();
                if (result!=0) {
                    ApplicationLog.logWarning("jniReleaseDriver failed");
                }
            }
        } catch (IOException e) {
            ApplicationLog.logThrowable(e);
        }
    }

    // Called from the native driver to send printer data.
    private int sendBuffer(int length, byte[] buffer) {
        try {
            printStream.writeBytes(buffer, length);
        } catch (IOException e) {
            ApplicationLog.logThrowable(e);
            return -1;
        }
        return length;
    }

    public int getPaperSize() {
        final int mediaType = currentPage2.getMediaType();
        // Looks up the current page's media type in the table for this mode, for example media
        // type 5 gives code 2 in either mode.
        return isModeOne()?((Integer)paperSizes.get(Integer.valueOf(mediaType))).intValue(): ((Integer)paperSizesSecondary.get(Integer.valueOf(mediaType))).intValue();
    }

    private boolean isModeOne() {
        return printMode == 1;
    }

    public int getResolution() {
        int resolution;
        // Maps the page's device width to a resolution code, for example 300 gives 0x08. Any width
        // not listed, such as 720, gives 0x02.
        switch (currentPage2.getDeviceWidth()) {
            case 150:
                resolution=0x04;
                break;
            case 300:
                resolution=0x08;
                break;
            case 360:
                resolution=0x01;
                break;
            case 600:
                resolution=0x10;
                break;
            default:
                resolution=0x02;
        }
        return resolution;
    }

    public int getPaperType() {
        // Only mode 1 picks a type from the job's media type: 4 gives 0x09, 2 gives 0x13, and
        // everything else stays 0.
        int paperType = 0;
        if (isModeOne()) {
            int mediaType = jobSettings.getMediaType();
            if(mediaType==4) {
                paperType = 0x09;
            } else if (mediaType==2) {
                paperType = 0x13;
            }
        }
        return paperType;   
    }

    public int getPrintLayout() {
        // 0x01 only for duplex jobs in mode 1, otherwise 0x02.
        return isModeOne()&&jobSettings.isDuplex()?0x01:0x02;
    }

    public int getPrintQuality() {
        // Reads the settings through currentJob rather than jobSettings, giving 0x04 for media
        // type 2 in mode 1.
        return (isModeOne() && currentJob.getSettings().getMediaType()==2)?0x04:0x02;
    }

    public int getPaperSource() {
        return 0x80;
    }

    public int getColorMode() {
        // 0x00 only when the mode allows colour and the job asks for it, so mode 2 always gives
        // 0x01.
        return supportsColor()&&jobSettings.isColor()?0x00:0x01;
    }

    private boolean supportsColor() {
        return printMode!=2;
    }

    public int getCopyCount() {
        return 0x01;
    }

    @Override
    public final boolean isInterruptible() {
        return true;
    }
}
