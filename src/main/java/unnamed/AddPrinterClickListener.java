/*
 * Handles the confirm button of the add-printer dialog. It checks the dialog's input and, on
 * success, hands the entered address to the activity's printer monitor for an asynchronous add.
 * The address is kept on the activity through its static accessors between the dialog and the
 * monitor call.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.syveza.printApp.PrinterSelectionActivity;

public final class AddPrinterClickListener implements android.view.View.OnClickListener {
    final PrinterSelectionActivity activity;

    public AddPrinterClickListener(PrinterSelectionActivity printerselectionactivity) {
        activity = printerselectionactivity;
    }

    @Override
    public final void onClick(View view) {
        // Invalid input shows a long toast and returns, leaving the dialog open with its input.
        if(!PrinterSelectionActivity.getAddPrinterDialog(activity).isInputValid()) {
            Toast.makeText(activity, 2131296671, 1).show();
            return;
        }
        // The address is copied into the activity before reset(), and the log and the add both
        // read that copy back.
        PrinterSelectionActivity.setPrinterName(activity,PrinterSelectionActivity.getAddPrinterDialog(activity).getIpAddress());
        PrinterSelectionActivity.getAddPrinterDialog(activity).dismiss();
        PrinterSelectionActivity.getAddPrinterDialog(activity).reset();
        // %S renders the address in upper case in the log.
        if (ApplicationLog.isLogEnabled())
            ApplicationLog.log(String.format("Trying to add printer with ip address: %S", new Object[] {
                PrinterSelectionActivity.getPrinterName(activity)
            }));
        PrinterSelectionActivity.getPrinterMonitor(activity).addPrinterAsync(PrinterSelectionActivity.getPrinterName(activity));
    }
}
