/*
 * Carries out the delete option of a printer's long-press dialog. It resets the session, removes
 * it from the adapter and saves it, then reports the deletion.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.syveza.printApp.ui.ContextDialog;

final class DeletePrinterClickListener implements android.view.View.OnClickListener {
    final PrinterLongClickListener longClickHandler;
    final ContextDialog dialog;

    DeletePrinterClickListener(PrinterLongClickListener printerlongclicklistener, ContextDialog contextdialog) {
        longClickHandler = printerlongclicklistener;
        dialog = contextdialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // These resets happen before removePrinter hands the session to the store, so the session
        // is stored with these values.
        longClickHandler.printer.setInitialized(false);
        longClickHandler.printer.setFlagSetting(false);
        longClickHandler.printer.setCopies(1);
        String s = longClickHandler.printer.getDisplayName();
        // The display name is read first and formatted into the short toast's text.
        Toast.makeText(longClickHandler.adapter.mContext, longClickHandler.adapter.mContext.getString(2131296568, new Object[] {
            s
        }), 0).show();
        longClickHandler.adapter.removePrinter(longClickHandler.printer, true);
        longClickHandler.adapter.callbacks.onPrinterDeleted();
    }
}
