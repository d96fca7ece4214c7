/*
 * Keeps the printer filter and the clear button in step with the search text. Each text change
 * runs the adapter's filter with the current text and enables the clear button only when the text
 * is not empty. Both onTextChanged and afterTextChanged do this, so one edit issues two filter
 * requests with the same text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

import com.syveza.printApp.PrinterSelectionActivity;

public final class SearchTextWatcher implements TextWatcher {
    final PrinterSelectionActivity activity;
    final ImageButton clearButton;

    public SearchTextWatcher(PrinterSelectionActivity printerselectionactivity, ImageButton imagebutton) {
        activity = printerselectionactivity;
        clearButton = imagebutton;
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Filtering is asynchronous; results arrive later through
        // PrinterNameFilter.publishResults.
        activity.getPrinterListAdapter().getFilter().filter(editable);
        if (editable.length() == 0) {
            clearButton.setEnabled(false);
        } else {
            clearButton.setEnabled(true);
        }
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        activity.getPrinterListAdapter().getFilter().filter(charsequence);
        if (charsequence.length() == 0) {
            clearButton.setEnabled(false);
        } else {
            clearButton.setEnabled(true);
        }
    }
}
