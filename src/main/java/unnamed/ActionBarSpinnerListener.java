/*
 * Passes the position of each spinner pick, together with the activity, to
 * ListState.selectNavItem.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.syveza.printApp.PrintableList;

/**
 * The navigation spinner of a printable file list: the picked item's files are shown.
 */
public final class ActionBarSpinnerListener implements AdapterView.OnItemSelectedListener {
    final PrintableList activity;
    final Spinner spinner;

    public ActionBarSpinnerListener(PrintableList activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        ListState.selectNavItem(this.activity, position);
    }

    /**
     * Clearing the selection changes nothing.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
