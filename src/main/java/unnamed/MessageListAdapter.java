/*
 * Cursor adapter for the messages of one thread. Each new row gets a MessageViewHolder whose
 * checkbox listener is the fragment. bindView fills that holder from the cursor and ticks the box
 * when the fragment reports the row's position as included.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.syveza.printApp.sms.SMSThreadViewFragment;

public final class MessageListAdapter extends ResourceCursorAdapter {
    final SMSThreadViewFragment fragment;

    public MessageListAdapter(SMSThreadViewFragment fragment2, Context context) {
        // Starts without a cursor; rows appear once one is supplied.
        super(context, R.layout.mms_message_list_item, null, 0);
        this.fragment = fragment2;
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = super.newView(context, cursor, parent);
        view.setTag(new MessageViewHolder(view, cursor, this.fragment));
        return view;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        ((MessageViewHolder) view.getTag()).bindRow(this.fragment.getActivity(), cursor, SMSThreadViewFragment.isPositionIncluded(this.fragment, cursor.getPosition()));
    }
}
