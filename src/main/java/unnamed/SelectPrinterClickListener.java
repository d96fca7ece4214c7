/*
 * Handles a click on an enabled printer row. It either shows why the printer cannot be used, or
 * hands the printer to the removal listener as connected and takes it out of the list.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.syveza.printApp.ui.PrinterSelectionListItem;

final class SelectPrinterClickListener implements android.view.View.OnClickListener {
    final PrinterListAdapter adapter;

    private SelectPrinterClickListener(PrinterListAdapter printerlistadapter) {
        adapter = printerlistadapter;
    }

    SelectPrinterClickListener(PrinterListAdapter printerlistadapter, byte byte0) {
        this(printerlistadapter);
    }

    @Override
    public final void onClick(View view) {
        PrinterSession printersession = ((PrinterSelectionListItem) view).getPrinter();
        if (printersession.getStatus() == 1) {
            Toast.makeText(adapter.mContext, 2131296684, 1).show();
        } else if (printersession.getPrinterSettings().getStatusCode() == -2) {
            Toast.makeText(adapter.mContext, 2131296685, 1).show();
        } else {
            // removalListener must have been set through setRemovalListener before any click. The
            // session leaves the list without being saved to the store.
            adapter.removalListener.onPrinterConnected(printersession);
            adapter.removePrinter(printersession, false);
            adapter.notifyDataSetChanged();
            return;
        }
    }
}
