/*
 * Sorts the adapter's printers off the main thread while a progress dialog is shown. onPreExecute
 * refreshes the printer statuses under the allPrinters lock and shows the dialog. doInBackground
 * sorts with the first comparator passed to execute, and onPostExecute dismisses the dialog and
 * tells the adapter its data changed.
 */
package unnamed;

import android.os.AsyncTask;

import com.syveza.printApp.ui.CustomProgressDialog;

import java.util.Comparator;

final class SortTask extends AsyncTask {
    private CustomProgressDialog progressDialog;
    final PrinterListAdapter adapter;

    private SortTask(PrinterListAdapter adapter) {
        this.adapter = adapter;
    }

    SortTask(PrinterListAdapter adapter, byte b) {
        this(adapter);
    }

    protected final Object doInBackground(Object[] objArr) {
        return sortItems((Comparator[]) objArr);
    }

    protected final void onPostExecute(Object obj) {
        dismissProgress();
    }

    protected final void onPreExecute() {
        synchronized (this.adapter.allPrinters) {
            this.adapter.refreshStatuses();
        }
        this.progressDialog = new CustomProgressDialog(this.adapter.getContext());
        this.progressDialog.setMessage(this.adapter.getContext().getString(2131296571));
        this.progressDialog.show();
    }

    private Void sortItems(Comparator... comparatorArr) {
        // Only the first comparator is used; calling execute with no comparators throws
        // ArrayIndexOutOfBoundsException.
        this.adapter.sort(comparatorArr[0]);
        return null;
    }

    private void dismissProgress() {
        // notifyDataSetChanged runs on the main thread after sorting, so the list redraws in the
        // new order.
        this.progressDialog.dismiss();
        this.adapter.notifyDataSetChanged();
    }
}
