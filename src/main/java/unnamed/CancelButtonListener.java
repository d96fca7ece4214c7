package unnamed;

import android.view.View;

import com.syveza.activities.PrintQueueListItem;

/**
 * The cancel button of a print queue row: hands the tap to the row's CancelClickListener, if one
 * is set.
 */
public final class CancelButtonListener implements View.OnClickListener {
    final PrintQueueListItem item;

    public CancelButtonListener(PrintQueueListItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        CancelClickListener listener = PrintQueueListItem.getCancelListener(this.item);
        if (listener != null) {
            listener.onCancelClick(this.item);
        }
    }
}
