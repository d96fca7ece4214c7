/*
 * Filters the adapter's printers by a case-insensitive substring of the printer name, or of the
 * host name when the name is null. performFiltering builds the match list under the allPrinters
 * lock and returns null when nothing matches. publishResults then installs the result as the
 * adapter's filteredPrinters and redraws. Android's Filter runs performFiltering on a worker
 * thread and publishResults on the UI thread.
 */
package unnamed;

import android.widget.Filter;
import android.widget.Toast;

import java.util.ArrayList;

final class PrinterNameFilter extends Filter {
    /**
     * True while the no-match toast may be shown. It is cleared after the toast is shown and set
     * again by any non-empty result, so a run of empty results produces one toast.
     */
    boolean emptyToastPending;
    final PrinterListAdapter adapter;

    PrinterNameFilter(PrinterListAdapter printerlistadapter) {
        adapter = printerlistadapter;
        emptyToastPending = true;

    }

    @Override
    protected final void publishResults(CharSequence charsequence, android.widget.Filter.FilterResults filterresults) {
        if (filterresults == null || filterresults.values == null) {
            // An empty list, not null, is installed so the view shows no rows instead of the
            // unfiltered list.
            adapter.filteredPrinters = new ArrayList(0);
            adapter.notifyDataSetChanged();
            if (emptyToastPending) {
                emptyToastPending = false;
                Toast toast = Toast.makeText(adapter.getContext(), 2131296569, 0);
                toast.setGravity(48, 0, 0);
                toast.show();
            }
        } else {
            emptyToastPending = true;
            adapter.filteredPrinters = (ArrayList) filterresults.values;
            adapter.notifyDataSetChanged();
            return;
        }
    }

    @Override
    protected final android.widget.Filter.FilterResults performFiltering(CharSequence charsequence) {
        // Lower-casing both sides makes the match case-insensitive; for example, "lab" matches
        // "Lab Printer". An empty query matches every printer.
        String s = charsequence.toString().toLowerCase();
        ArrayList arraylist = new ArrayList();
        synchronized (adapter.allPrinters) {
            for (int i = 0; i < adapter.allPrinters.size(); i++) {
                PrinterSession printersession = (PrinterSession) adapter.allPrinters.get(i);
                Printer2 printer2 = printersession.getConnection().getPrinter();
                String s1 = printer2.getPrinterName();
                if (s1 == null)
                    s1 = printer2.getHostName();
                if (s1.toLowerCase().contains(s))
                    arraylist.add(printersession);
            }
        }
        Object obj = null;
        if(arraylist.size() != 0) {
            obj = new android.widget.Filter.FilterResults();
            ((android.widget.Filter.FilterResults) (obj)).values = arraylist;
            return ((android.widget.Filter.FilterResults) (obj));
        }
        return ((android.widget.Filter.FilterResults) (obj));
    }
}
