/*
 * Renders print jobs for preview by recording each page into an Android Picture through a
 * SerialisingCanvas and writing it to the job's print stream when the page ends. renderPage opens
 * the recording and paints the page white, setPath and drawRun draw into it, and endPage closes,
 * writes and releases it. Drawing entry points first call checkNotStopped, which turns a stopped
 * job into an exception. The aborted flag decides whether the stop is reported as a user cancel or
 * as an error, and reset clears both flags.
 */
package unnamed;

import android.graphics.Picture;

import java.io.IOException;
import java.io.OutputStream;

public final class PreviewDriver extends RasterDriverBase {
    /**
     * Set to true by abortJob and to false by cancelJob and reset; it matters only while
     * jobAborted is set.
     */
    private boolean aborted;
    private static final PrintDriverFactory FACTORY;
    private Picture picture;
    private SerialisingCanvas recorder;
    
    public static final PrintDriverFactory getFactory() {
        return PreviewDriver.FACTORY;
    }
    
    public PreviewDriver(final PaperSizeCatalog papers) {
        this.papers = papers;
    }
    
    private void checkNotStopped() {
        try {
            // A stop without the aborted flag came through cancelJob and surfaces as a
            // PageException; a stop with the flag came through abortJob and surfaces as an
            // IOException.
            if(jobAborted && !aborted) {
                throw new PageException("Print preview cancelled by user");
            }
            if(jobAborted && aborted) {
                throw new IOException("Print preview aborted by an error");
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets these checked exceptions leave methods that do not declare them.
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public final void abortJob() throws IOException {
        super.abortJob();
        // Once the recorder is dropped, later setPath calls draw nothing.
        this.releaseRecorder();
        this.aborted = true;
    }
    
    public final void cancelJob() throws IOException {
        super.abortJob();
        this.releaseRecorder();
        this.aborted = false;
    }
    
    @Override
    public final void startJob(final DriverPrintJob printJob3) {
        this.checkNotStopped();
        super.startJob(printJob3);
        super.settings = printJob3.getSettings();
    }
    
    @Override
    public final void renderPage(final PrintPage page) {
        this.checkNotStopped();
        this.picture = new Picture();
        // The Picture size is the page size rounded to whole units, so a 595.3 by 841.9 page is
        // recorded at 595 by 842.
        this.recorder = new SerialisingCanvas(this.picture.beginRecording(Math.round(page.getWidth()), Math.round(page.getHeight())), super.verticalResolution, "serialised");
        // super.page must be set before the background path reads its width and height, and the
        // recorder must exist before setPath, or the path is skipped.
        super.page = page;
        // Paint the whole page white before anything is drawn on it
        final DrawState drawState = new DrawState();
        drawState.moveToOrigin();
        drawState.hLineTo(super.page.getWidth());
        drawState.vLineTo(super.page.getHeight());
        drawState.hLineToInt(0);
        drawState.closePath();
        drawState.addNode(new ColorPaint(-1));
        this.setPath(drawState);
    }
    
    @Override
    public final void endPage() {
        try {
            try {
                this.checkNotStopped();
            }
            finally {
                // Recording is ended here even when the stop check throws, and in that case
                // nothing is written.
                this.picture.endRecording();
            }
            // The recorded page goes to the job's print stream through a BufferedJobStream, which
            // is flushed and then closed whether or not the write succeeded.
            final OutputStream bufferedJobStream = new BufferedJobStream(this.printStream);
            try {
                this.picture.writeToStream(bufferedJobStream);
                bufferedJobStream.flush();
            }
            finally {
                IoUtil.closeQuietly(bufferedJobStream);
                // The recorder is released after each page is written; renderPage creates a new
                // one for the next page.
                this.releaseRecorder();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    private void releaseRecorder() {
        if (this.recorder != null) {
            this.recorder.flush();
            this.recorder = null;
        }
    }
    
    @Override
    public final void endJob() {
        this.checkNotStopped();
        // endJob is empty here, so this only checks for a stop.
        this.endJob(false);
    }
    
    @Override
    public final boolean isColor() {
        return false;
    }
    
    @Override
    public final boolean isOpen() {
        return true;
    }
    
    @Override
    public final boolean isReady() {
        return false;
    }
    
    @Override
    protected final void drawRun(final TextElement textElement) {
        this.checkNotStopped();
        final Object font = textElement.getStyle().getDetails();
        // Only text whose style details are a RenderableFont can be drawn; any other font raises
        // UnsupportedOperationException.
        if(font instanceof RenderableFont) {
            super.drawRun(textElement);
        } else {
            throw new UnsupportedOperationException();
        }
    }
    
    @Override
    public final void setPath(final GraphicsPath path2) {
        this.checkNotStopped();
        if (this.recorder != null) {
            this.recorder.drawItem(path2);
        }
    }
    
    @Override
    protected final PaperSizeCatalog getPapers() {
        if(papers == null) {
            // A driver built by the factory has no catalog, so the default catalog is created on
            // first use and then kept.
            papers = new DefaultPaperCatalog();
        }
        return papers;
    }
    
    public final void reset() {
        // Clears the stop state so that the same driver can start another job after a cancel or an
        // abort.
        super.jobAborted = false;
        this.aborted = false;
    }
    
    @Override
    protected final void endJob(final boolean b) {
    }
    
    @Override
    public final String getModelName() {
        return null;
    }
    
    @Override
    public final boolean supportsPreview() {
        return false;
    }
    
    @Override
    public final OutputType getOutputType() {
        return OutputType.Preview;
    }
    
    @Override
    public final boolean isDuplexCapable() {
        return false;
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception propagates unchanged. The
        // RuntimeException return type exists only so that callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
    
    static {
        // The shared factory builds a new PreviewDriver with no paper catalog on every
        // createPrinter call.
        FACTORY = new PreviewJobFactory();
    }
}
