package unnamed;

import android.view.View;

import com.syveza.activities.PrintQueueListItem;

/**
 * A long press on a print queue row asks whether to cancel its job.
 */
final class ItemLongClickListener implements View.OnLongClickListener {
    final PrintQueueAdapter adapter;
    final int position;

    ItemLongClickListener(PrintQueueAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.adapter.onCancelClick((PrintQueueListItem) view);
        return true;
    }
}
