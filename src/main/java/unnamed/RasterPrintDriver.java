/*
 * Print driver that records each page onto a path sink from the shared rasterizer and rasterizes
 * it on a BandRenderer thread. endPage waits for the previous page's thread before starting one
 * for the new page, so only one band thread runs at a time while the next page is recorded. When
 * more than one copy is wanted and printer.supportsMedia(settings) does not hold, output is
 * diverted into a TempSpoolBuffer and replayed for the extra copies, once per job when collated
 * and once per page otherwise. abortJob, endJob and close all finish by resetting the rasterizer
 * and dropping settings.
 */
package unnamed;

import java.io.IOException;

public final class RasterPrintDriver extends RasterDriverBase {
    /**
     * Shared with BandRenderer, which reaches it through this class. The constructor refuses to
     * build a driver when it is null.
     */
    static final PathRasterizer rasterizer = ColorProfileHolder.getColorSpace();
    TempSpoolBuffer spoolBuffer;
    private PathSink surface;
    private BandRenderer bandThread;
    private final RasterFormatter printer;

    public RasterPrintDriver(RasterFormatter printer, int resX, int resY) {
        this.resX = resX;
        this.resY = resY;
        this.printer = printer;
        if (rasterizer == null)
            throw new UnsupportedOperationException("OS rasterizer implementation required");
    }
    @Override
    public final void abortJob() throws IOException {
        try {
            super.abortJob();
            // The band thread stops at its next band check.
            if (bandThread != null)
                bandThread.abort();
            printer.abortJob();
        } finally {
            resetState();
        }
    }
    @Override
    public final void close() {
        try {
            // Waits for the band thread and reports its errors without emitting copies. Each
            // release step logs its own failure, so one failure does not skip the later steps.
            waitForBands(false);
        } catch (Throwable e) {
            ApplicationLog.log(e);
        }
        if (surface != null) {
            try {
                surface.commit();
            } catch (Throwable e) {
                ApplicationLog.log(e);
            }
            surface = null;
        }
        if (spoolBuffer != null) {
            try {
                spoolBuffer.release();
            } catch (Throwable e) {
                ApplicationLog.log(e);
            }
            spoolBuffer = null;
        }
        try {
            printer.close();
        } catch (Throwable e) {
            ApplicationLog.log(e);
        }
        resetState();
        super.close();
    }
    @Override
    public final void endJob() {
        try {
            waitForBands(true);
            printer.endJob();
            // Collated output is replayed only here, after the whole job has been spooled.
            if (settings.isCollated())
                emitCopies();
        } finally {
            resetState();
        }
    }
    private void resetState() {
        rasterizer.reset();
        settings = null;
    }
    @Override
    public final void renderPage(PrintPage page) {
        this.page = page;
        // Drawing from setPath and drawRun goes to this surface until endPage.
        surface = rasterizer.getPathSink();
        surface.drawShape(page);
    }
    @Override
    public final void endPage() {
        // The surface is ended before waiting, and the previous page's thread must finish before a
        // new one starts.
        surface.end();
        waitForBands(true);
        // Uncollated output spools each page separately.
        if (!settings.isCollated())
            prepareCopies();
        if (!jobAborted) {
            bandThread = new BandRenderer(printer, printStream, page, surface,
                  horizontalResolution, verticalResolution, resX, resY, 
                  settings.isColor() ? RenderColorMode.PASSTHROUGH : RenderColorMode.TO_GREYSCALE);
            bandThread.start();
        }
        // The thread now owns the surface and page, and both are cleared until the next
        // renderPage.
        surface = null;
        page = null;
    }
    /**
     * Polls once a second and stops early if the job is aborted. An interrupt is logged, the
     * interrupt flag is restored and it is thrown as an IOException, keeping the running thread.
     * A thread failure becomes an IOException carrying it as the cause. Copies are
     * emitted only when wait is true and output is uncollated.
     */
    private void waitForBands(boolean wait) {
        try {
            if (bandThread != null) {
                try {
                    // An aborted job leaves the loop even if the thread is still running. Without
                    // a recorded error, the thread is then dropped.
                    while (!jobAborted && !bandThread.isFinished()) {
                        bandThread.join(1000L);
                    }
                } catch (InterruptedException e) {
                    ApplicationLog.log(e);
                    Thread.currentThread().interrupt();
                    throw new IOException("Interrupted while rasterizing bands", e);
                }
                if (bandThread == null || bandThread.error != null) {
                    IOException e = new IOException("Error rasterizing bands");
                    if (bandThread != null) {
                        e.initCause(bandThread.error);
                        // Cleared before throwing, so a later wait does not report the same error
                        // again.
                        bandThread = null;
                    }
                    throw e;
                }
                if (wait && !settings.isCollated())
                    emitCopies();
                bandThread = null;
            }
        } catch (Throwable t) {
            // Lets the checked IOException leave a method that declares no exceptions.
            throw rethrow(t);
        }
    }
    @Override
    public final void setPrintStream(PrintOutput printStream) {
        super.setPrintStream(printStream);
        printer.setPrintStream(printStream);
    }
    @Override
    public final void startJob(DriverPrintJob job) {
        super.startJob(job);
        settings = job.getSettings();
        printer.setTempDirectory(TempFiles.getTempDirectory());
        // A collated job diverts output into one buffer for the whole job.
        if (settings.isCollated())
            prepareCopies();
        printer.startJob(job);
    }
    @Override
    public final void setPath(GraphicsPath path) {
        try {
            if (jobAborted)
                throw new IOException("Job aborted");
            // Throws NullPointerException if no renderPage is active, because endPage clears the
            // surface.
            surface.drawPath(path);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    @Override
    protected final PaperSizeCatalog getPapers() {
        return printer.getPapers();
    }
    @Override
    public final boolean isColor() {
        return true;
    }
    @Override
    public final boolean isOpen() {
        // True only for a BaseRasterPrinter that prints directly.
        return (printer instanceof BaseRasterPrinter) &&
               ((BaseRasterPrinter)printer).isDirectPrint();
    }
    @Override
    public final boolean isReady() {
        return (printer instanceof BaseRasterPrinter) &&
               ((BaseRasterPrinter)printer).supportsEmptyPages();
    }
    @Override
    public final float computeScaleX(PaperEntry paper, boolean margins) {
        // Uses the printer's own paper dimensions when it is a BaseRasterPrinter.
        return (printer instanceof BaseRasterPrinter) ?
                ((BaseRasterPrinter)printer).getPaperWidth(paper, margins) : 
                super.computeScaleX(paper, margins);
    }
    @Override
    public final float computeScaleY(PaperEntry paper, boolean margins) {
        return (printer instanceof BaseRasterPrinter) ?
                ((BaseRasterPrinter)printer).getPaperHeight(paper, margins) : 
                super.computeScaleY(paper, margins);

    }
    private void prepareCopies() {
        if (settings.getCopyCount() > 1 && 
            !isPrinterCopying()) {
            spoolBuffer = new TempSpoolBuffer(printStream);
            printer.setPrintStream(spoolBuffer.getBuffer());
        }
    }
    private boolean isPrinterCopying() {
        boolean copying = false;
        try {
            copying = printer.supportsMedia(settings);
        } catch (Throwable throwable) {}
        return copying;
    }
    private void emitCopies() {
        if (settings.getCopyCount() > 1 && 
            !isPrinterCopying()) {
            printer.setPrintStream(spoolBuffer.detachBuffer());
            int copyCount = settings.getCopyCount();
            // Loops over copy = 1 to copyCount - 1, so copyCount 3 replays the buffer twice.
            for (int copy = 1; copy < copyCount; ++copy)
                spoolBuffer.copyTo(printStream);
            spoolBuffer.release();
            spoolBuffer = null;
        }
    }
    @Override
    protected final void drawRun(TextElement element) {
        try {
            if (jobAborted) {
                throw new IOException("Job aborted");
            } else {
                // Only styles backed by a RenderableFont can be drawn.
                if (!(element.getStyle().getDetails() instanceof RenderableFont))
                    throw new UnsupportedOperationException();
                super.drawRun(element);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    @Override
    protected final void endJob(boolean flag) {}
    @Override
    public final String getModelName() {
        return null;
    }
    @Override
    public final boolean supportsPreview() {
        return true;
    }
    @Override
    public final OutputType getOutputType() {
        return OutputType.Raster;
    }
    @Override
    public final boolean isDuplexCapable() {
        boolean result = false;
        try {
            // Capability comes from isInterruptible, and any failure reads as false.
            result = printer.isInterruptible();
        } catch (Throwable throwable) {}
        return result;
    }
    public final void setPageInfo(DuplexMode info) {
        // The media type is set only when the printer is a Pcl3GuiFormatter.
        if (printer instanceof Pcl3GuiFormatter)    
            ((Pcl3GuiFormatter)printer).setMediaType(info);
    }
    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
