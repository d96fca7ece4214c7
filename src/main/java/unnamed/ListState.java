package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.syveza.content.PrintableProvider;
import com.syveza.printApp.PrintableList;

/**
 * What a printable file list keeps across configuration changes: the adapter over the printable
 * provider's rows of the selected navigation item, the handler for scanner messages, the selected
 * item and the loading flag.
 */
public final class ListState {
    private static final String[] PROJECTION = {
            PrintableProvider.ID, PrintableProvider.PATH, PrintableProvider.NAME, PrintableProvider.MIME_TYPE };

    public final FileAdapter adapter;
    public final ScanHandler handler;
    public int selectedNavItem;
    private final boolean[] loading = new boolean[1];

    public ListState(PrintableList activity, int filterIndex) {
        this.selectedNavItem = filterIndex;
        this.handler = new ScanHandler();
        this.adapter = new FileAdapter(activity, query(activity, filterIndex, null));
    }

    public static boolean[] getLoadingFlags(ListState state) {
        return state.loading;
    }

    /**
     * The rows of the navigation item's MIME types, whose name contains the filter text when one is
     * given.
     */
    static Cursor query(PrintableList activity, int navItem, CharSequence filter) {
        String selection = PrintableList.toMimeSelection(activity.getItemMimeTypes(navItem));
        String[] args = null;
        if (filter != null && filter.length() > 0) {
            String byName = PrintableProvider.NAME + " LIKE ?";
            selection = selection != null ? selection + " AND " + byName : byName;
            args = new String[] { "%" + filter + "%" };
        }
        return activity.getContentResolver().query(PrintableProvider.CONTENT_URI, PROJECTION, selection, args, null);
    }

    /**
     * Shows the files of another navigation item.
     */
    static void selectNavItem(PrintableList activity, int position) {
        ListState state = PrintableList.getState(activity);
        if (state != null && state.selectedNavItem != position) {
            state.selectedNavItem = position;
            state.adapter.changeCursor(query(activity, position, null));
        }
    }

    static void reload(PrintableList activity) {
        ListState state = PrintableList.getState(activity);
        if (state != null) {
            state.adapter.changeCursor(query(activity, state.selectedNavItem, null));
        }
    }

    /**
     * Scanner messages ('PSS', 5264211): arg1 1 or 2 storage mounted or not, 3 scan started, 4 scan
     * finished.
     */
    public static final class ScanHandler extends Handler {
        PrintableList activity;

        @Override
        public final void handleMessage(Message msg) {
            PrintableList list = this.activity;
            if (msg.what != 5264211 || list == null) {
                return;
            }
            switch (msg.arg1) {
            case FileScanTask.SCAN_STARTED:
                PrintableList.setLoading(list, true);
                break;
            case FileScanTask.SCAN_FINISHED:
                PrintableList.setLoading(list, false);
                reload(list);
                break;
            default:
                reload(list);
                break;
            }
        }
    }

    /**
     * One row per file: its name over its path. Each row's tag is its FileItem.
     */
    public static final class FileAdapter extends CursorAdapter {
        PrintableList activity;

        FileAdapter(PrintableList activity, Cursor cursor) {
            // Requeries on the provider's change notices, so the rows follow the scan whenever the
            // list connects to the scanner.
            super(activity, cursor, CursorAdapter.FLAG_AUTO_REQUERY);
            this.activity = activity;
        }

        @Override
        public final View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }

        @Override
        public final void bindView(View view, Context context, Cursor cursor) {
            FileItem item = new FileItem(cursor.getLong(0), cursor.getString(1), cursor.getString(3));
            ((TextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(2));
            ((TextView) view.findViewById(android.R.id.text2)).setText(item.path);
            view.setTag(item);
        }
    }
}
