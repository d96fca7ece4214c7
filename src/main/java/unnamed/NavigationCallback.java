package unnamed;

import android.app.ActionBar;

import com.syveza.printApp.PrintableList;

/**
 * List navigation of a printable file list's action bar: the picked item's files are shown.
 */
public final class NavigationCallback implements ActionBar.OnNavigationListener {
    final PrintableList activity;

    public NavigationCallback(PrintableList activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(int position, long id) {
        ListState.selectNavItem(this.activity, position);
        return true;
    }
}
