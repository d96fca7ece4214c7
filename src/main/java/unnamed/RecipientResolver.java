package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a conversation's recipient_ids ("3 7") into phone numbers or addresses through the
 * telephony provider's canonical address table (content://mms-sms/canonical-addresses: _id,
 * address). The table is cached; refresh reloads it.
 */
public final class RecipientResolver {
    static final Uri CANONICAL_ADDRESSES = Uri.parse("content://mms-sms/canonical-addresses");

    private final ContentResolver resolver;
    private final Map<String, String> addresses = new HashMap<String, String>();
    private boolean loaded;

    public RecipientResolver(Context context) {
        this.resolver = context.getContentResolver();
    }

    /**
     * The addresses of the space-separated ids, in their order. Ids not in the table are left
     * out.
     */
    public synchronized List<String> resolveAddresses(String recipientIds) {
        List<String> result = new ArrayList<String>();
        if (recipientIds == null) {
            return result;
        }
        String[] ids = recipientIds.trim().split("\\s+");
        if (!loaded) {
            refresh();
        }
        for (String id : ids) {
            if (id.length() == 0) {
                continue;
            }
            // A new conversation may name an address added since the last load.
            if (!addresses.containsKey(id)) {
                refresh();
            }
            String address = addresses.get(id);
            if (address != null) {
                result.add(address);
            } else {
                ApplicationLog.warn("No canonical address for recipient id " + id);
            }
        }
        return result;
    }

    /** Reloads the canonical address table. */
    public synchronized void refresh() {
        addresses.clear();
        loaded = true;
        Cursor cursor = null;
        try {
            cursor = resolver.query(CANONICAL_ADDRESSES, new String[] { "_id", "address" }, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    addresses.put(Long.toString(cursor.getLong(0)), cursor.getString(1));
                }
            }
        } catch (RuntimeException e) {
            ApplicationLog.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
