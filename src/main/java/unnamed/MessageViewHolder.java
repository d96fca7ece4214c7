/*
 * View holder for one message row, owning a single SmsMessageRow. bindRow populates that row, then
 * shows "name: body" with the name part in bold. It then stores the cursor position as the
 * checkbox tag before setting the checked state, so the box carries its row's position to the
 * shared listener.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

final class MessageViewHolder extends RowViewHolder {
    public TextView bodyView;
    public CheckBox checkBox;
    public SmsMessageRow message;

    public MessageViewHolder(View view, Cursor cursor, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        super(view);
        this.row = new SmsMessageRow(cursor);
        this.message = (SmsMessageRow) this.row;
        this.bodyView = (TextView) view.findViewById(R.id.body);
        this.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        this.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public final void bindRow(Context context, Cursor cursor, boolean selected) {
        bind(context, cursor);
        this.bodyView.setText(formatHeader(this.message.contact.getName(), this.message.body));
        // Tag is set before setChecked, so a listener fired by setChecked already sees this row's
        // position.
        this.checkBox.setTag(Integer.valueOf(cursor.getPosition()));
        this.checkBox.setChecked(selected);
    }

    private static CharSequence formatHeader(String name, String body) {
        SpannableStringBuilder sb = new SpannableStringBuilder(name);
        sb.append(": ");
        // StyleSpan 1 is Typeface.BOLD. The span covers the name and the ": " separator, so the
        // name "Ann" gives a bold span from 0 to 5.
        sb.setSpan(new StyleSpan(1), 0, name.length() + 2, 0);
        sb.append(body);
        return sb;
    }
}
