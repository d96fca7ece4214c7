/*
 * List adapter for the print queue screen. It holds all jobs in mItems and shows filteredItems
 * instead while a filter is active; every lookup, count and sort uses the filtered list whenever
 * it is non-null. notifyDataSetChanged re-sorts by the current sortMode before refreshing, and a
 * cancel tap on a row opens a confirmation dialog for that row's position.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.syveza.activities.PrintQueueActivity;
import com.syveza.activities.PrintQueueListItem;
import com.syveza.printApp.ui.TwoButtonMessageDialog;

import java.util.ArrayList;
import java.util.Collections;

public final class PrintQueueAdapter extends BaseAdapter implements Filterable, CancelClickListener {
  /**
   * 1 sorts by name, 2 by size and 3 by date; any other value falls through to the name sort.
   */
  private int sortMode = 1;
  final PrintQueueActivity activity;
  /**
   * True once a sort has started since the last addItem. While it is true, notifyDataSetChanged
   * does not sort again, which stops the sort methods' own notify calls from recursing.
   */
  private boolean sortPending;
  ArrayList filteredItems;
  final ArrayList mItems = new ArrayList();

  private PrintQueueAdapter(PrintQueueActivity queueActivity) {
    super();
    activity = queueActivity;
  }

  /**
   * The byte argument is ignored.
   */
  public PrintQueueAdapter(PrintQueueActivity queueActivity, byte unused) {
    this(queueActivity);
  }

  public final long getItemId(int position) {
    return (long) (filteredItems != null ? ((QueuedJob) filteredItems.get(position)).getId() : ((QueuedJob) mItems.get(position)).getId());
  }

  public final Object getItem(int position) {
    return getJobAt(position);
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    PrintQueueListItem listItem = (PrintQueueListItem) convertView;

    if (listItem == null) {
      listItem = new PrintQueueListItem(parent.getContext());
      listItem.setCancelClickListener(this);
    }

    listItem.setUp(getJobAt(position));
    // Keeps the position as the tag so a cancel tap can find its job. Recycled rows get a new tag
    // and a new long-click listener on each bind.
    listItem.setTag(Integer.valueOf(position));

    listItem.setOnLongClickListener(new ItemLongClickListener(this, position));

    return listItem;
  }

  public final void onCancelClick(PrintQueueListItem item) {
    Integer position = (Integer) item.getTag();

    confirmCancel(position);
  }

  private void confirmCancel(int position) {
    TwoButtonMessageDialog alertBuilder = new TwoButtonMessageDialog(activity);
    alertBuilder.setTitle(2131296663);
    alertBuilder.showDefaultMessage();

    alertBuilder.setButton(DialogInterface.BUTTON_POSITIVE, activity.getText(2131296666), new CancelConfirmListener(this, position));

    alertBuilder.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getText(2131296667), (DialogInterface.OnClickListener) null);

    alertBuilder.show();
  }

  public final void addItem(QueuedJob job) {
    // Skips jobs already present by equals. Clearing sortPending makes the next
    // notifyDataSetChanged sort again.
    if (!mItems.contains(job)) {
      mItems.add(job);
    }

    sortPending = false;
  }

  public final void clear() {
    mItems.clear();

    if (filteredItems != null) {
      filteredItems.clear();
      filteredItems = null;
    }
  }

  public final QueuedJob getJobAt(int position) {
    return filteredItems != null ? (QueuedJob) filteredItems.get(position) : (QueuedJob) mItems.get(position);
  }

  public final int getCount() {
    return filteredItems != null ? filteredItems.size() : mItems.size();
  }

  public final void refreshQueue() {
    PrintQueueActivity.getPrinterQueue(activity).refresh();
  }

  public final int indexOf(QueuedJob job) {
    // Compares by identity, not equals, over the visible list, and returns -1 when the job is
    // absent.
    for (int position = 0; position < getCount(); position++) {
      if (getJobAt(position) == job) {
        return position;
      }
    }
    return -1;
  }

  private void applySort() {
    // Sets sortPending first so that the chosen sort's notifyDataSetChanged call skips re-sorting.
    sortPending = true;

    switch (sortMode) {
      default:
        sortByName();
        break;

      case 2:
        sortBySize();
        break;

      case 3:
        sortByDate();
    }
  }

  public final void sortByName() {
    // When called directly while sortPending is false, the notify step below runs applySort, which
    // sorts once more by the mode just stored.
    sortMode = 1;

    ArrayList list = filteredItems != null ? filteredItems : mItems;
    Collections.sort(list, new NameComparator(this));

    notifyDataSetChanged();
  }

  public final void sortBySize() {
    sortMode = 2;

    ArrayList list = filteredItems != null ? filteredItems : mItems;
    Collections.sort(list, new SizeComparator(this));

    notifyDataSetChanged();
  }

  public final void sortByDate() {
    sortMode = 3;

    ArrayList list = filteredItems != null ? filteredItems : mItems;
    Collections.sort(list, new DateComparator(this));

    notifyDataSetChanged();
  }

  public final void clearFilter() {
    filteredItems = null;
    notifyDataSetChanged();
  }

  public final void notifyDataSetChanged() {
    if (!sortPending) {
      applySort();
    }

    super.notifyDataSetChanged();

    // Also posts an invalidate of the activity's list view so that it redraws.
    activity.getListView().postInvalidate();
  }

  public final Filter getFilter() {
    return new QueryFilter(this);
  }

}
