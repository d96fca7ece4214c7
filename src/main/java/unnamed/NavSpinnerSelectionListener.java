/*
 * Forwards a dropdown pick to ListState.selectNavItem with the owning list activity and the picked
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import com.syveza.printApp.PrintableList;
import com.syveza.printApp.ui.DellSpinner;

/**
 * The navigation dropdown (DellSpinner) of a printable file list: the picked item's files are shown.
 */
public final class NavSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final PrintableList activity;
    final DellSpinner spinner;

    public NavSpinnerSelectionListener(PrintableList activity, DellSpinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The position is passed as is and the row view is not consulted, so a pick takes the same
        // path as action-bar list navigation.
        ListState.selectNavItem(this.activity, position);
    }

    /**
     * Clearing the selection leaves the shown list as it is.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
