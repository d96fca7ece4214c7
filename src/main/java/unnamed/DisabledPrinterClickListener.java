/*
 * Click handler for rows the adapter marks disabled. It reacts only to rows whose status is 1 and
 * ignores other disabled rows, such as unreachable or busy ones.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.syveza.printApp.ui.PrinterSelectionListItem;

final class DisabledPrinterClickListener implements android.view.View.OnClickListener {
    final PrinterListAdapter adapter;

    private DisabledPrinterClickListener(PrinterListAdapter printerlistadapter) {
        adapter = printerlistadapter;
    }

    DisabledPrinterClickListener(PrinterListAdapter printerlistadapter, byte byte0) {
        this(printerlistadapter);
    }

    @Override
    public final void onClick(View view) {
        // The view is the list row built by the adapter's getView, which carries its session.
        PrinterSession printersession = ((PrinterSelectionListItem) view).getPrinter();
        if (printersession.getStatus() == 1)
            Toast.makeText(adapter.mContext, 2131296684, 1).show();
    }
}
