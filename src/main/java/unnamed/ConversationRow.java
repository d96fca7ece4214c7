/*
 * Row model for one conversation from the combined sms/mms conversations provider. The base class
 * reads date, snippet as the body and _id as the thread id. populate then asks the resolver to
 * turn the recipient_ids value into addresses and wraps each address in an SmsContact. Column
 * indexes are resolved once in the constructor, so later cursors must have the same column layout.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.syveza.printApp.sms.SmsContact;

import java.util.ArrayList;
import java.util.List;

public final class ConversationRow extends SmsRowBase {
    public static final Uri conversationUri = Uri.parse("content://mms-sms/conversations").buildUpon().appendQueryParameter("simple", "true").build();
    /**
     * A null projection asks the provider for every column, which is used when verbose logging is
     * on.
     */
    public static String[] projection = (ApplicationLog.isVerboseEnabled() ? null : new String[]{"_id", "date", "snippet", "recipient_ids"});
    public ArrayList recipients = new ArrayList();
    private final RecipientResolver resolver;
    private final int recipientIdsColumn;

    public ConversationRow(Cursor c, RecipientResolver resolver2) {
        super(c);
        this.resolver = resolver2;
        this.recipientIdsColumn = c.getColumnIndex("recipient_ids");
    }

    @Override
    public final int getBodyColumn(Cursor c) {
        return c.getColumnIndex("snippet");
    }

    @Override
    public final int getThreadIdColumn(Cursor c) {
        return c.getColumnIndex("_id");
    }

    @Override
    public final void populate(Context context, Cursor c) {
        super.populate(context, c);
        String recipientIds = c.getString(this.recipientIdsColumn);
        List addresses = this.resolver.resolveAddresses(recipientIds);
        int addressCount = addresses.size();
        // Cleared before refilling because the same row object is reused across binds.
        this.recipients.clear();
        for (int i = 0; i < addressCount; i++) {
            this.recipients.add(new SmsContact((String) addresses.get(i)));
        }
    }

    @Override
    public final String getAddress() {
        return ((SmsContact) this.recipients.get(0)).address;
    }
}
