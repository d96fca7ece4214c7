/*
 * Empties the search field when the clear button is pressed.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.syveza.printApp.PrinterSelectionActivity;

public final class ClearSearchListener implements android.view.View.OnClickListener {
    final PrinterSelectionActivity activity;
    final EditText searchField;

    public ClearSearchListener(PrinterSelectionActivity printerselectionactivity, EditText edittext) {
        activity = printerselectionactivity;
        searchField = edittext;
    }

    @Override
    public final void onClick(View view) {
        // Setting empty text fires any TextWatcher on the field, so filtering reacts as it would
        // if the user deleted the text.
        searchField.setText("");
    }
}
