/*
 * Drives one entry of a print source through preview generation on its own thread. run sets
 * GENERATING, then either hands the source's PageGenerator, with this object as its listener, to
 * the job class's startGenerateThread, or writes the preview file directly through generateFile.
 * Once the state is GENERATED, run passes the job to the preview service through attachPreview.
 * Generator callbacks move the state on: onRetry falls back to the file path, and onError and
 * onCancelled reset the source. Every state read and write holds this object's lock, so a cancel
 * from another thread is seen between steps.
 */
package unnamed;

import com.syveza.printPreview.DellPreviewJob;
import com.syveza.printPreview.IPrintPreview;

import java.io.IOException;

public final class PreviewJobThread extends Thread implements GenerationListener {
    /**
     * Package-visible because GeneratePagesTask and ReconnectTask read it and pass it to the
     * preview service.
     */
    final DellPreviewJob job;
    private final PrintSource source;
    /** The source's entry this job previews. */
    final int entry;
    private PageGenerator generator;
    private JobState state;
    /**
     * path, originalName and type are filled by generateFile and stay null or 0 until it succeeds.
     */
    private String path;
    private String originalName;
    private int type;

    public PreviewJobThread(DellPreviewJob paramGenerateDocument, PrintSource paramDocPreviewSource, int entry) {
        super("generateDocument");
        state = JobState.UNINITIALISED;
        job = paramGenerateDocument;
        source = paramDocPreviewSource;
        this.entry = entry;
    }

    @Override
    public final void run() {
        setState(JobState.GENERATING);
        JobSettings localJobSettings = job.jobSettings.getSettings();
        boolean bool1;
        if (source.accepts(localJobSettings)) {
            // Holding the lock across the check and the assignment means a cancel either lands
            // first, so no generator is made, or lands after, so it finds the generator to cancel.
            synchronized (this) {
                bool1 = isState(JobState.GENERATING);
                if (bool1) {
                    generator = source.createTask(localJobSettings);
                    generator.setListener(this);
                    DellPreviewJob.startGenerateThread(generator);
                }
            }
        } else {
            bool1 = isState(JobState.GENERATING);
            if (bool1) {
                generateFile();
            }
        }
        // In this class only generateFile sets GENERATED, so after the generator path the state is
        // still GENERATING unless a callback changed it, and nothing is attached here.
        bool1 = isState(JobState.GENERATED);
        if (bool1) {
            attachPreview(job.previewService);
        }
    }

    /**
     * Writes the preview file of the entry, suffix ".PrnPrv" and the entry, into job.ppFolderPath.
     * A failure (no entry, an unreadable file) moves the job to ERROR and reports it to the preview.
     */
    private void generateFile() {
        try {
            // An attachment is formatted as a whole with the plain suffix; other sources pass the
            // entry both in the suffix and as an index.
            if (source.isAttachment()) {
                boolean bool1 = isState(JobState.GENERATING);
                if (bool1) {
                    path = source.formatEntry(job.ppFolderPath, ".PrnPrv", true);
                }
            } else {
                boolean bool2 = isState(JobState.GENERATING);
                if (bool2) {
                    path = source.formatValue(job.ppFolderPath, ".PrnPrv" + entry, entry, true);
                }
            }
            originalName = source.getColumnType(entry);
            type = MimeUtils.getFileType(path);
            setState(JobState.GENERATED);
        } catch (IOException | RuntimeException localIOException) {
            setState(JobState.ERROR);
            ApplicationLog.logException(localIOException);
            job.error();
        }
    }

    public final String getOriginalName() {
        return originalName;
    }

    public final String getPath() {
        return path;
    }

    public final int getType() {
        return type;
    }

    public final synchronized void cancel() {
        setState(JobState.CANCELLED);
        if (generator != null) {
            generator.cancel();
        }
    }

    @Override
    public final void onCancelled() {
        setState(JobState.CANCELLED);
        source.reset();
    }

    @Override
    public final void onRetry() {
        // Acts only while GENERATING, so a retry after cancel or error does nothing; attachPreview
        // then acts only if generateFile reached GENERATED.
        boolean bool = isState(JobState.GENERATING);
        if (bool) {
            generateFile();
            attachPreview(job.previewService);
        }
    }

    @Override
    public final void onError() {
        setState(JobState.ERROR);
        source.reset();
        job.error();
    }

    @Override
    public final void onPageRendered(int paramInt) {
        setState(JobState.GENERATING);
    }

    @Override
    public final void onPageGenerated(int paramInt) {
        setState(JobState.GENERATING);
    }

    public final synchronized void setState(JobState state) {
        this.state = state;
    }

    private synchronized boolean isState(JobState state) {
        return this.state == state;
    }

    public final synchronized void attachPreview(IPrintPreview paramIPrintPreview) {
        if (paramIPrintPreview != null) {
            // Label 1 is RENDERING, 2 is COMPLETE and 3 is GENERATED; every other state falls to
            // default and nothing happens.
            switch (StateSwitchMap.map[state.ordinal()]) {
                default:
                    break;
                case 1:
                case 2:
                    // Clears the job's page list under the list's own lock, then reconnects on a
                    // new thread so the binder call does not run while this object's lock is held.
                    synchronized (job.pages) {
                        job.pages.clear();
                        new Thread(new ReconnectTask(this, paramIPrintPreview)).start();
                        return;
                    }
                case 3:
                    // Moving to RENDERING before the task starts means a second attachPreview call
                    // reconnects instead of generating the pages again.
                    setState(JobState.RENDERING);
                    new Thread(new GeneratePagesTask(this, paramIPrintPreview)).start();
                    break;
            }
        }
    }
}
