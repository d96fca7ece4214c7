/*
 * Started on its own thread by PreviewJobThread.attachPreview for a job that is already rendering
 * or complete, it asks the preview service to reconnect the job. A failure is only logged and,
 * unlike in GeneratePagesTask, leaves the job's state unchanged.
 */
package unnamed;

import android.os.RemoteException;

import com.syveza.printPreview.IPrintPreview;

final class ReconnectTask implements Runnable {
    final PreviewJobThread owner;
    final IPrintPreview preview;

    ReconnectTask(PreviewJobThread owner, IPrintPreview preview) {
        this.owner = owner;
        this.preview = preview;
    }

    @Override
    public final void run() {
        try {
            preview.reconnect(owner.job);
        } catch (RemoteException localRemoteException) {
            ApplicationLog.logMessage("Failed to reconnect to print preview service");
            ApplicationLog.logException(localRemoteException);
        }
    }
}
