package unnamed;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

import com.syveza.printApp.PrintableList;

/**
 * Type-to-filter in a printable file list: the files of the selected item whose name contains the
 * typed text.
 */
public final class FilterQueryProviderImpl implements FilterQueryProvider {
    final PrintableList activity;
    final PrintableList list;

    public FilterQueryProviderImpl(PrintableList activity, PrintableList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final Cursor runQuery(CharSequence constraint) {
        ListState state = PrintableList.getState(this.list);
        return ListState.query(this.activity, state != null ? state.selectedNavItem : 0, constraint);
    }
}
