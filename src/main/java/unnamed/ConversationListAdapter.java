/*
 * Cursor adapter for the conversation list. Each row view inflated from the thread-list layout
 * gets a ConversationViewHolder, built from the cursor's columns and the helper the fragment
 * exposes as the recipient resolver. bindView reuses that holder to fill the row from the cursor's
 * current position.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.syveza.printApp.sms.SMSThreadListFragment;

public final class ConversationListAdapter extends ResourceCursorAdapter {
    final SMSThreadListFragment fragment;

    public ConversationListAdapter(SMSThreadListFragment fragment2, Context context2) {
        // Starts with no cursor and flags 0, so rows appear only after a cursor is supplied later.
        super(context2, R.layout.mms_thread_list_item, null, 0);
        this.fragment = fragment2;
    }

    @Override
    public final View newView(Context context2, Cursor cursor, ViewGroup parent) {
        View view = super.newView(context2, cursor, parent);
        view.setTag(new ConversationViewHolder(view, cursor, SMSThreadListFragment.getThreadHelper(this.fragment)));
        return view;
    }

    @Override
    public final void bindView(View view, Context context2, Cursor cursor) {
        ((ConversationViewHolder) view.getTag()).bind(context2, cursor);
    }
}
