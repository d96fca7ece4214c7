/*
 * Print job that first copies its source into a spool file named after the job id, then prints
 * that file. spool takes the whole document when pageIndex is negative or a single entry
 * otherwise, and may delete the source entries afterwards; startPrinting hands the spool file to
 * PrintManager.renderDocument with this job as the listener; deleteSpoolFile removes it. abort and
 * cancel each take two state steps.
 */
package unnamed;

import java.io.File;

public final class SpoolPrintJob
        extends
            AbstractPrintJob
{

    private String displayName;

    private final int pageIndex;

    private String spoolPath;

    private final PrintSource printData;


    SpoolPrintJob(
        PrintSource printData,
        PrintService printService,
        JobSettings jobSettings,
        int pageIndex,
        boolean keepSpoolFile)
    {
        super(printService, jobSettings);
        this.pageIndex = pageIndex;
        this.printData = printData;
        this.keepSpoolFile = keepSpoolFile;
    }


    /**
     * Cached on first call; body text wins, else the entry's column type, with entry 0 for a whole
     * document. If every source is null, the lookup repeats on each call.
     */
    @Override
    public final String getDisplayName()
    {
        if (displayName == null) {
            displayName = printData.getBodyText();
            if (displayName == null) {
                if (pageIndex >= 0) {
                    displayName = printData.getColumnType(pageIndex);
                } else {
                    displayName = printData.getColumnType(0);
                }
            }
        }
        return displayName;
    }


    public final void spool()
    {
        if (printData != null && printService != null) {
            if (printService.waitReady(waitMillis, retryCount)) {
                if (pageIndex < 0) {
                    spoolDocument();
                } else {
                    spoolPage();
                }
            } else {
                // A printer not ready within the wait and retry limits leaves the job unspooled in
                // state 3 with status 2.
                state.tryTransition(3);
                status = 2;
            }
        }
    }


    private void spoolDocument()
    {
        // The spool path and state change under the job's monitor, the one processJob and
        // onJobComplete use.
        synchronized (this) {

            // Example: job id 7 gives the name ".SPL_7".
            String spoolName = ".SPL_" + Integer.toString(id);
            String path = PrintEnvironment.getPath();

            try {
                spoolPath = printData.formatEntry(path, spoolName, false);
                jobFilePath = spoolPath;
                if (!state.tryTransition(2)) {
                    status = 1;
                }
            } catch (Throwable e) {
                // Any Throwable, Errors included, marks the spool failed: status 1, print task
                // aborted, state 3.
                ApplicationLog.exception(e);
                status = 1;
                enterState(3);
            }

        }
        // Runs outside the lock; for a count of 3, entries 0, 1 and 2 are offered to
        // deleteSpoolPage.
        int count = printData.getCount();
        for (int i = 0; i < count; i++) {
            deleteSpoolPage(i);
        }
    }


    private void spoolPage()
    {
        String path = PrintEnvironment.getPath();

        synchronized (this) {

            jobFilePath = printData.getColumnName(pageIndex);

            try {
                String spoolName = ".SPL_" + Integer.toString(id);
                spoolPath = printData.formatValue(path, spoolName, pageIndex, false);
                if (!state.tryTransition(2)) {
                    status = 1;
                }
            } catch (Throwable e) {
                ApplicationLog.exception(e);
                status = 1;
                enterState(3);
            }

        }
        deleteSpoolPage(pageIndex);
    }


    /**
     * Marks the running print task as aborted and moves the job to the given state.
     */
    private void enterState(int newState)
    {
        if (printTask != null) {
            printTask.setAborted(true);
        }
        state.tryTransition(newState);
    }


    private void deleteSpoolPage(int page)
    {
        // Source files are deleted only when printData.isEnabled; the debug line records whether
        // File.delete succeeded.
        if (printData.isEnabled()) {
            String label = printData.getColumnLabel(page);
            boolean b = new File(label).delete();
            if (ApplicationLog.isDebugEnabled()) {
                ApplicationLog.debug(new StringBuilder().append("Deleted file \"").append(label).append(
                    "\" after printing").append(b ? "OK" : "Failed").toString());
            }
        }
    }

    @Override
    public final void startPrinting()
    {
        File file;
        if (spoolPath != null) {
            file = new File(spoolPath);
        } else {
            file = null;
        }
        // A missing spool file, including one never created, ends the job in state 9 with status
        // 1.
        if (file != null && file.exists()) {
            try {
                if (!state.tryTransition(4)) {
                    throw new Exception("Cannot transition state in doing print run");
                }
                // After the move to state 4 the observer is told first, then rendering begins with
                // the prepared settings and this job as the callback target.
                listener.onJobFinished(this);
                PrintThreadHolder holder = PrintManager.renderDocument(
                    spoolPath,
                    printService,
                    prepareSettings(),
                    this);
                printTask = holder.thread;
                state.tryTransition(holder.index);
                // With no print thread, no callbacks will follow; unless already aborted, failed
                // or cancelled, the job moves to state 9, outside the range processJob waits on,
                // and is reported.
                if (printTask == null) {
                    PrintJobStatus jobStatus = state.getStatus();
                    if (jobStatus == PrintJobStatus.ABORTED
                        || jobStatus == PrintJobStatus.FAILED
                        || jobStatus == PrintJobStatus.CANCELLED)
                    {
                    } else {
                        state.tryTransition(9);
                    }
                    listener.onJobStarted(this);
                }
            } catch (Exception e) {
                // Any exception, including a refused move to state 4, drops the task and tries
                // state 9.
                ApplicationLog.exception(e);
                printTask = null;
                state.tryTransition(9);
                listener.onJobStarted(this);
            }
        } else {
            state.tryTransition(9);
            status = 1;
            listener.onJobStarted(this);
        }
    }

    @Override
    public final void deleteSpoolFile()
    {
        File file;
        if (spoolPath != null) {
            file = new File(spoolPath);
        } else {
            file = null;
        }
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    @Override
    public final void abort()
    {
        // The print task is aborted and state 11 entered only when state 10 is accepted.
        if (state.tryTransition(10)) {
            enterState(11);
        }
    }


    @Override
    public final void cancel()
    {
        // Same pattern with states 14 and 15; PrintJobQueue calls it for waiting jobs and
        // CancelJobTask for the current one.
        if (state.tryTransition(14)) {
            enterState(15);
        }
    }

    @Override
    public final boolean isHeld()
    {
        return state.getStatus() == PrintJobStatus.QUEUED;
    }

}
