/*
 * Full-screen, untitled dialog that shows a title and a list of strings. The resource-id
 * constructor resolves its strings and delegates to the string constructor. That constructor
 * inflates the layout, finds the title and list views, and fills the list through setEntries.
 * Callers react to taps through setItemClickListener or the exposed ListView.
 */
package com.syveza.printApp.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syveza.printApp.R;

/**
 * A dialog that shows a list of strings in a dialog where a custom view is not
 * required.
 */
public class ListDialog extends Dialog {

    ListView listView;

    /**
     * Looks up the title string and string array from resources, then delegates.
     */
    public ListDialog(final Context context, final int titleStringId, final int arrayId) {
        this(context, context.getResources().getString(titleStringId), context.getResources().getStringArray(arrayId));
    }

    /**
     * Converts each entry with toString and installs a new adapter, replacing any previous list
     * contents.
     */
    public final void setEntries(final CharSequence[] entries) {
        final String[] items = new String[entries.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = entries[i].toString();
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.list_item_single_choice, 2131165224, items);
        listView.setAdapter(adapter);
    }

    public ListDialog(final Context context, final String title, final String[] items) {
        super(context, R.style.AppTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_listdialog);
        final CustomFontTextView titleView = (CustomFontTextView) findViewById(R.id.dialog_listdialog_title);
        titleView.setText(title);
        listView = (ListView) findViewById(R.id.dialog_listdialog_listview);
        // listView must be assigned above before this call, because setEntries writes to it.
        setEntries(items);
    }

    public final ListView getListView() {
        return listView;
    }

    public final void setItemClickListener(final AdapterView.OnItemClickListener itemClickListener) {
        listView.setOnItemClickListener(itemClickListener);
    }
}
