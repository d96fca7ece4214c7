package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * The activity's managed "rendering in progress" dialog: an indeterminate progress dialog that
 * cannot be cancelled. The activity re-creates a managed dialog that was showing; the helper keeps
 * its progress across that.
 */
public final class RenderDialogHelper {

    private static final String KEY_PROGRESS = "renderDialogProgress";

    private final Activity activity;
    private ProgressDialog dialog;
    private int progress;

    public RenderDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public Dialog createDialog() {
        dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Called before each show: the dialog takes up the progress restored from a saved state.
     */
    public void prepareDialog() {
        if (dialog != null) {
            dialog.setProgress(progress);
        }
    }

    public void saveState(Bundle outState) {
        if (dialog != null) {
            outState.putInt(KEY_PROGRESS, dialog.getProgress());
        }
    }

    /**
     * A null bundle (first start) leaves the progress at 0.
     */
    public void restoreState(Bundle savedState) {
        progress = savedState == null ? 0 : savedState.getInt(KEY_PROGRESS, 0);
    }
}
