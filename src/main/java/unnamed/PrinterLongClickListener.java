/*
 * Opens the delete dialog when a printer row is long-pressed, for the session that row was bound
 * to.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.ui.ContextDialog;

final class PrinterLongClickListener implements android.view.View.OnLongClickListener {
    final PrinterListAdapter adapter;
    final PrinterSession printer;

    PrinterLongClickListener(PrinterListAdapter printerlistadapter, PrinterSession printersession) {
        adapter = printerlistadapter;
        printer = printersession;
    }

    @Override
    public final boolean onLongClick(View view) {
        // A session that is not initialized gets no dialog, but the press is still consumed.
        if (printer.isInitialized()) {
            ContextDialog contextdialog = new ContextDialog(adapter.mContext);
            contextdialog.setTitle(2131296566);
            contextdialog.setMessage(2131296570);
            contextdialog.setMessageClickListener(new DeletePrinterClickListener(this, contextdialog));
            contextdialog.show();
        }
        // Returning true marks the long press as handled, so no click fires after it.
        return true;
    }
}
