/*
 * Renders a cached Picture into one raster-band output file on whichever thread calls run. The
 * temp file id is reserved in the constructor. run draws the picture onto a white bitmap, encodes
 * it as PNG and passes the bytes to a writer built from the job settings, which writes into that
 * temp file. cancel may be called from another thread: it sets a volatile flag and interrupts the
 * worker. run checks the flag before starting, after encoding and after writing, and reports every
 * outcome to the listener when one is set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Writes a cached Picture (a web page) as a raster-band file (type 30) for the given settings. The
 * picture is drawn to a bitmap and handed, encoded, to the Skia-to-raster writer factory, which
 * lays it out page by page. The temp file is reserved at construction; run() fills it.
 */
public final class PrintBandWriter implements PageGenerator {

    private final JobSettings settings;
    private final String uri;
    private final Picture picture;
    /**
     * -1 means the temp file could not be reserved; run then reports at once without drawing,
     * through onError unless a cancel came first.
     */
    private final int tempId;
    private GenerationListener listener;
    private Thread worker;
    /**
     * Volatile because cancel is normally called on a thread other than the one running run.
     */
    private volatile boolean cancelled;

    public PrintBandWriter(JobSettings settings, String uri, Picture picture) {
        this.settings = settings;
        this.uri = uri;
        this.picture = picture;
        // substring(1) drops the first character of the extension before the temp name is built.
        this.tempId = TempFiles.createNamedTemp(MimeUtils.extensionFor(30).substring(1));
    }

    /**
     * Path of the file being written, or null when no temp file could be created.
     */
    public String getTempFilePath() {
        return tempId == -1 ? null : TempFiles.getPath(tempId);
    }

    @Override
    public void setListener(GenerationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean cancel() {
        cancelled = true;
        // worker is read and written only under this lock. If run has not started yet, worker is
        // null and only the flag is set, so run reports a cancel as soon as it begins.
        synchronized (this) {
            if (worker != null) {
                worker.interrupt();
            }
        }
        return true;
    }

    @Override
    public void run() {
        synchronized (this) {
            worker = Thread.currentThread();
        }
        if (cancelled || tempId == -1) {
            report(cancelled);
            return;
        }
        try {
            if (listener != null) {
                listener.onPageGenerated(1);
            }
            // The bitmap is sized to the picture in pixels. It is filled white first so that areas
            // the picture leaves transparent come out white and not black.
            Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            picture.draw(canvas);
            ByteArrayOutputStream encoded = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, encoded);
            // The bitmap is recycled as soon as the PNG bytes exist. For PNG the quality value 100
            // has no effect because the format is lossless.
            bitmap.recycle();
            if (cancelled) {
                report(true);
                return;
            }
            PaperEntry paper = new DefaultPaperCatalog().createPaperEntry(settings.getPaperCode());
            StreamWriter writer = SkiaFactoryHolder.getFactory().createWriter(
                    new ByteArrayInputStream(encoded.toByteArray()), settings.getOrientation() == 0,
                    settings.getQuality(), settings.getClipPath(), new PageLayout(), paper);
            OutputStream out = TempFiles.openOutput(tempId);
            try {
                writer.writeTo(out);
            } finally {
                // The stream is closed even when writeTo throws, and that exception still reaches
                // the catch below.
                out.close();
            }
            if (listener != null) {
                listener.onPageRendered(1);
            }
            // On success the listener gets onPageRendered and then onRetry. A cancel that arrives
            // during writing turns this into onCancelled.
            if (cancelled) {
                report(true);
            } else if (listener != null) {
                listener.onRetry();
            }
        } catch (Throwable t) {
            ApplicationLog.error("Cannot write raster bands for " + uri);
            ApplicationLog.logException(t);
            report(cancelled);
        }
    }

    private void report(boolean wasCancelled) {
        // Without a listener the outcome is only logged, by the catch block, when an exception
        // caused it.
        if (listener == null) {
            return;
        }
        if (wasCancelled) {
            listener.onCancelled();
        } else {
            listener.onError();
        }
    }
}
