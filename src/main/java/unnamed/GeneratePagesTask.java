/*
 * Runs on its own thread, started by PreviewJobThread.attachPreview, and asks the preview service
 * to generate pages for the owner's job. A remote failure sets the owner's state to ERROR and is
 * logged.
 */
package unnamed;

import android.os.RemoteException;

import com.syveza.printPreview.IPrintPreview;

final class GeneratePagesTask implements Runnable {
    final IPrintPreview preview;
    final PreviewJobThread owner;

    GeneratePagesTask(PreviewJobThread owner, IPrintPreview preview) {
        this.owner = owner;
        this.preview = preview;
    }

    @Override
    public final void run() {
        try {
            // Output goes below the job folder, one folder per entry, e.g. "/a/pp" becomes "/a/pp/temp0".
            preview.generatePreviewPages(owner.job, owner.job.ppFolderPath + "/temp" + owner.entry);
        } catch (RemoteException localRemoteException) {
            owner.setState(JobState.ERROR);
            ApplicationLog.logException(localRemoteException);
        }
    }
}
