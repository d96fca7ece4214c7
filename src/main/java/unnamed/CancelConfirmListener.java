/*
 * Dialog listener that holds an adapter and a row position fixed at creation; any button that
 * reaches onClick cancels that row's job through the activity's printer queue.
 */
package unnamed;

import android.content.DialogInterface;

import com.syveza.activities.PrintQueueActivity;

/**
 * "Yes" of the cancel-job question: cancels the job at the row's position.
 */
final class CancelConfirmListener implements DialogInterface.OnClickListener {
    final PrintQueueAdapter adapter;
    final int position;

    CancelConfirmListener(PrintQueueAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A position at or beyond getCount() is skipped, e.g. position 3 with 3 rows does nothing.
        if (this.position < this.adapter.getCount()) {
            PrintQueueActivity.getPrinterQueue(this.adapter.activity).cancelJob(this.adapter.getJobAt(this.position));
        }
    }
}
