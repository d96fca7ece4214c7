/*
 * Switches PrintableAppsActivity between grid and list layouts from a compound button: checked
 * shows the grid, unchecked shows the list.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syveza.printApp.appLauncher.PrintableAppsActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PrintableAppsActivity activity;

    public CheckedChangeListener(PrintableAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            // Setting the state the button already has does not fire the listener again, because
            // CompoundButton only notifies on a change.
            compoundbutton.setChecked(true);
            PrintableAppsActivity.showGrid(activity);
            return;
        } else {
            compoundbutton.setChecked(false);
            PrintableAppsActivity.showList(activity);
            return;
        }
    }
}
