package unnamed;

import com.syveza.activities.PrintQueueListItem;

/**
 * Told when the cancel button of a print queue row is tapped.
 */
public interface CancelClickListener {
    void onCancelClick(PrintQueueListItem item);
}
