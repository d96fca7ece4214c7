/*
 * Backs the printer selection list. It holds every printer session in allPrinters, ordered by one
 * of three comparators, and serves either that list or a filtered list produced by
 * PrinterNameFilter. Stored printers are loaded in the constructor, and later additions go through
 * a binary-search insert. A change of sort mode starts a SortTask with the chosen comparator, and
 * sort() re-orders the list off the lock. allPrinters is the lock for the full list, and
 * sortInProgress, set under that lock, lets only one sort start at a time. isEnabled routes each
 * row's click to either the select listener or the disabled listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.syveza.printApp.ui.PrinterSelectionListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class PrinterListAdapter extends BaseAdapter implements Filterable, ItemChangeListener {
    /**
     * Null while no filter is active. When set, getCount, getPrinterAt and removePrinter use it,
     * and it is read without the allPrinters lock.
     */
    ArrayList filteredPrinters;
    /**
     * applySort sets this under the allPrinters lock. While it is true, no new sort starts; sort()
     * clears it when it writes back its result.
     */
    boolean sortInProgress;
    final Context mContext;
    final PrinterListCallbacks callbacks;
    /**
     * Indexed by sort mode: 0 is the status comparator, 1 a PinnedFirstComparator, 2 the name
     * comparator; the status comparator falls back to index 2 on ties.
     */
    final Comparator sortComparators[];
    /**
     * Starts at 2, the name comparator. insertSorted assumes allPrinters is ordered by
     * sortComparators[sortMode].
     */
    private int sortMode;
    final ArrayList allPrinters;
    private ItemChangeListener favouriteListener;
    private final SelectPrinterClickListener selectClickListener;
    private final DisabledPrinterClickListener disabledClickListener;
    PrinterRemovalListener removalListener;
    Filter printerFilter;
    private final PrinterManager printerStore;

    @Override
    public final Object getItem(int i) {
        return getPrinterAt(i);
    }

    public PrinterListAdapter(Context context, PrinterListCallbacks printerlistcallbacks) {
        // The comparators, listeners and filter must exist before the loading loop below, because
        // addPrinter uses sortComparators[sortMode] and callbacks.
        sortComparators = (new Comparator[] {
            new PrinterStatusComparator(this, (byte) 0), new PinnedFirstComparator(this, (byte) 0), new PrinterNameComparator(this, (byte) 0)
        });
        sortMode = 2;
        allPrinters = new ArrayList();
        selectClickListener = new SelectPrinterClickListener(this, (byte) 0);
        disabledClickListener = new DisabledPrinterClickListener(this, (byte) 0);
        printerFilter = new PrinterNameFilter(this);
        mContext = context;
        callbacks = printerlistcallbacks;
        // onDataLoaded is reported before any stored printer is added. Each loaded printer then
        // fires onPrinterAdded and a data-set change.
        callbacks.onDataLoaded();
        printerStore = PrintAppImpl.getPrinterStore();
        int i = printerStore.getPrinterCount();
        if (i > 0) {
            for (int j = 0; j < i; j++)
                addPrinter(loadPrinter(j));
        }
    }

    /**
     * Both store calls lock the adapter instance, which is a different lock from allPrinters.
     */
    private synchronized PrinterSession loadPrinter(int i) {
        return printerStore.getPrinter(i);
    }

    private synchronized void storePrinter(PrinterSession printersession) {
        printerStore.savePrinter(printersession);
    }

    public final Context getContext() {
        return mContext;
    }

    public final void setFavouriteListener(ItemChangeListener itemchangelistener) {
        favouriteListener = itemchangelistener;
    }

    public final void setRemovalListener(PrinterRemovalListener printerremovallistener) {
        removalListener = printerremovallistener;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        PrinterSession printersession = getPrinterAt(i);
        PrinterSelectionListItem printerselectionlistitem = (PrinterSelectionListItem) view;
        // A recycled view is reused as is; a new row is created only when the view is null.
        if (printerselectionlistitem == null)
            printerselectionlistitem = new PrinterSelectionListItem(getContext());
        // Enabled rows get the shared select listener and disabled rows the shared disabled
        // listener. The long-click listener is new on each bind because it captures the session.
        boolean flag = isEnabled(i);
        printerselectionlistitem.bind(printersession, flag);
        printerselectionlistitem.setFavouriteListener(this);
        printerselectionlistitem
            .setOnClickListener(flag ? ((android.view.View.OnClickListener) (selectClickListener)) : ((android.view.View.OnClickListener) (disabledClickListener)));
        printerselectionlistitem.setOnLongClickListener(new PrinterLongClickListener(this, printersession));
        return printerselectionlistitem;
    }

    @Override
    public final boolean isEnabled(int i) {
        PrinterSession printersession = getPrinterAt(i);
        // Example: a reachable, idle printer with status 1 is still disabled.
        return printersession.getStatus() != 1 && printersession.isReachable() && !printersession.isBusy();
    }

    private PrinterSession getPrinterAt(int i) {
        PrinterSession printersession;
        if (filteredPrinters != null)
            return (PrinterSession) filteredPrinters.get(i);
        synchronized (allPrinters) {
            printersession = (PrinterSession) allPrinters.get(i);
        }
        return printersession;
    }

    @Override
    public final int getCount() {
        if (filteredPrinters != null)
            return filteredPrinters.size();
        synchronized (allPrinters) {
            return allPrinters.size();
        }
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports -1 as its id.
        return -1L;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    public final void setSortMode(int i) {
        applySort(i, false);
    }

    /**
     * The check and set of sortInProgress happen under the lock, so only one SortTask starts.
     * Passing flag as true forces a sort in the current mode, as resort() does. A request made
     * while a sort is running is dropped and sortMode is left unchanged. Example: in mode 2 with
     * no sort running, setSortMode(0) sets sortMode to 0 and starts a task with the status
     * comparator; a setSortMode(1) made before that task finishes does nothing.
     */
    private void applySort(int i, boolean flag) {
        boolean flag1 = false;
        synchronized (allPrinters) {
            if (!sortInProgress && (flag || sortMode != i)) {
                sortInProgress = true;
                flag1 = true;
            }
        }
        if(flag1) {
            // sortMode changes before the task runs, so inserts made meanwhile already use the new
            // comparator.
            sortMode = i;
            new SortTask(this, (byte) 0).execute(new Comparator[] {
                    sortComparators[i]
                });
        }
    }

    /**
     * Sorts a copy outside the lock so readers are not blocked, then swaps it in under the lock and
     * ends the sort.
     */
    final void sort(Comparator comparator) {
        boolean finished = false;

        // If allPrinters changed while the copy was being sorted, the result is discarded and the
        // loop copies and sorts again.
        do {
            if(finished)
                return;
            ArrayList temp;
            synchronized (allPrinters) {
                temp = new ArrayList(allPrinters);
            }
            // Keeps the copy's pre-sort order for the identity check below.
            Object[] snapshot = temp.toArray();
            Collections.sort(temp, comparator);
            synchronized (allPrinters) {
                // Same sessions by identity: PrinterSession.equals can be false for a session and itself.
                boolean unchanged = allPrinters.size() == snapshot.length;
                for (int k = 0; unchanged && k < snapshot.length; k++)
                    unchanged = allPrinters.get(k) == snapshot[k];
                if (sortInProgress && unchanged) {
                    sortInProgress = false;
                    finished = true;
                    allPrinters.clear();
                    allPrinters.addAll(temp);
                }
            }
        } while (true);
    }

    @Override
    public final Filter getFilter() {
        return printerFilter;
    }

    public final void addPrinter(PrinterSession printersession) {
        if (insertSorted(printersession)) {
            // The callback and redraw fire only when insertSorted actually added the session.
            callbacks.onPrinterAdded();
            notifyDataSetChanged();
        }
    }

    private boolean insertSorted(PrinterSession printersession) {
        boolean flag = false;
        synchronized (allPrinters) {
            // binarySearch returns -(insertion point) - 1 when no element compares equal; for
            // example, -3 gives index 2. A session that compares equal to one already listed, such
            // as a second printer with the same name in name mode, is not inserted.
            int i = Collections.binarySearch(allPrinters, printersession, sortComparators[sortMode]);
            if (i < 0) {
                allPrinters.add(-(i + 1), printersession);
                flag = true;
            }
        }
        return flag;
    }

    public final void removePrinter(PrinterSession printersession, boolean flag) {
        // The session is removed from both lists so an active filter stops showing it. With flag
        // set to true, it is also saved to the store.
        if (filteredPrinters != null)
            filteredPrinters.remove(printersession);
        synchronized (allPrinters) {
            allPrinters.remove(printersession);
        }
        if (flag)
            storePrinter(printersession);
        notifyDataSetChanged();
    }

    public final void resetFilter() {
        filteredPrinters = null;
        // Clearing the filter forces a re-sort of the full list in the current mode.
        resort();
    }

    private void resort() {
        applySort(sortMode, true);
    }

    public final void refreshStatuses() {
        // Walks the store's sessions, not allPrinters, and reads the count again on each pass.
        int i = 0;
        do {
            int j = printerStore.getPrinterCount();
            if (i < j) {
                PrinterSession printersession = printerStore.getPrinter(i);
                printersession.submitStatusRefresh();
                i++;
            } else {
                return;
            }
        } while (true);
    }

    @Override
    public final void onItemChanged(PrinterSession printersession) {
        // In status mode (0) the session is removed and re-inserted so it moves to its new place;
        // other modes keep its position. The nested calls take the allPrinters lock again, which
        // Java allows on the same thread.
        if (sortMode == 0) {
            synchronized (allPrinters) {
                removePrinter(printersession, false);
                addPrinter(printersession);
            }
        }
        if (favouriteListener != null)
            favouriteListener.onItemChanged(printersession);
    }

    public final int getSortMode() {
        return sortMode;
    }

    public final void removeUnavailable() {
        synchronized (allPrinters) {
            for (int i=0;i < allPrinters.size(); i++) {
                if (!((PrinterSession) allPrinters.get(i)).isInitialized()) {
                    allPrinters.remove(i);
                    // restart the scan from the first element after the loop increment
                    i = -1;
                }
            }
        }
    }
}
