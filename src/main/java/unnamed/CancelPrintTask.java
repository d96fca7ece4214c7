package unnamed;

/**
 * Cancels the job that is printing now, if any (the Cancel button of the home screen's progress
 * tray).
 */
public final class CancelPrintTask implements Runnable {

    @Override
    public final void run() {
        PrintQueueWrapper queue = PrintAppImpl.getSharedPrinterCache();
        if (queue != null) {
            QueuedJob job = queue.getPrintingJob();
            if (job != null) {
                queue.cancelJob(job);
            }
        }
    }
}
