/*
 * Shared holder for a list row's avatar and date views plus its row model; subclasses must set row
 * before bind is called.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RowViewHolder {
    public ImageView avatarView;
    public TextView dateView;
    public SmsRowBase row;

    public RowViewHolder(View view) {
        this.avatarView = (ImageView) view.findViewById(R.id.avatar);
        this.dateView = (TextView) view.findViewById(R.id.date);
    }

    protected void bind(Context context, Cursor cursor) {
        this.row.populate(context, cursor);
        // Looks up the contact by address in the shared ContactCache. ContactCache.init must have
        // run, since getInstance is dereferenced directly.
        ContactInfo contactInfo = (ContactInfo) ContactCache.getInstance().get(this.row.getAddress());
        // A missing entry, or one without a photo, gets the placeholder avatar.
        if (contactInfo == null || contactInfo.photo == null) {
            this.avatarView.setImageResource(R.drawable.dummy_contact_photo);
        } else {
            this.avatarView.setImageDrawable(contactInfo.photo);
        }
        this.dateView.setText(SmsUtils.formatDate(context, this.row.date));
    }
}
