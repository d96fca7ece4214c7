/*
 * View holder for one conversation list row. It owns a single ConversationRow created from the
 * first cursor it sees. On each bind, the base class populates that row and sets the avatar and
 * date; this class then shows the recipients' names joined by ", " and the snippet as the body.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.syveza.printApp.sms.SmsContact;

public final class ConversationViewHolder extends RowViewHolder {
    public TextView bodyView;
    public ConversationRow conversation;
    public TextView recipientsView;

    public ConversationViewHolder(View view, Cursor cursor, RecipientResolver resolver) {
        super(view);
        this.row = new ConversationRow(cursor, resolver);
        // Typed alias of the base row, so the code here needs no casts.
        this.conversation = (ConversationRow) this.row;
        this.recipientsView = (TextView) view.findViewById(R.id.recipients);
        this.bodyView = (TextView) view.findViewById(R.id.body);
    }

    @Override
    public final void bind(Context context, Cursor cursor) {
        super.bind(context, cursor);
        int recipientCount = this.conversation.recipients.size();
        ConversationRow conversationRow = this.conversation;
        StringBuffer recipientsText = new StringBuffer();
        // For example, recipients Ann, Bo and Cy become "Ann, Bo, Cy"; with no recipients the text
        // is empty.
        if (recipientCount > 0) {
            recipientsText.append(((SmsContact) conversationRow.recipients.get(0)).getName());
            for (int i = 1; i < recipientCount; i++) {
                recipientsText.append(", ");
                recipientsText.append(((SmsContact) conversationRow.recipients.get(i)).getName());
            }
        }
        this.recipientsView.setText(recipientsText.toString());
        this.bodyView.setText(this.conversation.body);
    }
}
