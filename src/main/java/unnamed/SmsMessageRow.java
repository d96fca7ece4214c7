/*
 * Row model for one SMS message. On top of the base class's date, body and thread id, populate
 * reads the message type and address. It then sets the contact's address to the device's own
 * number for types counted as outgoing, and to the message address otherwise. A single contact
 * object is created once and reused across binds.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.syveza.printApp.sms.SmsContact;

public final class SmsMessageRow extends SmsRowBase {
    private final int addressColumn;
    public SmsContact contact = new SmsContact("");
    /**
     * A null projection asks the provider for every column; this is chosen when verbose logging is
     * on.
     */
    public static String[] projection = (ApplicationLog.isVerboseEnabled() ? null : new String[]{"_id", "body", "date", "address", "thread_id", "type"});
    private final int typeColumn;
    public long type;

    public SmsMessageRow(Cursor c) {
        super(c);
        this.addressColumn = c.getColumnIndex("address");
        this.typeColumn = c.getColumnIndex("type");
    }

    @Override
    public final int getBodyColumn(Cursor c) {
        return c.getColumnIndex("body");
    }

    @Override
    public final int getThreadIdColumn(Cursor c) {
        return c.getColumnIndex("thread_id");
    }

    @Override
    public final void populate(Context context, Cursor c) {
        super.populate(context, c);
        this.type = c.getLong(this.typeColumn);
        String address = c.getString(this.addressColumn);
        // A null address becomes empty, so the contact never receives null from this path.
        if (address == null) {
            address = "";
        }
        this.contact.setAddress(resolveAddress(context, address));
        if (ApplicationLog.isVerboseEnabled()) {
            ApplicationLog.verbose(getClass().getSimpleName() + " populate: type: " + this.type + ", address: " + address);
        }
    }

    private boolean isOutgoing() {
        // Type values 2, 4, 5 and 6 are the provider's sent, outbox, failed and queued; inbox (1)
        // and all other values count as incoming.
        return this.type == 2 || this.type == 5 || this.type == 4 || this.type == 6;
    }

    private String resolveAddress(Context context, String address) {
        String ownNumber;
        // For example, a type 2 row resolves to the own number whatever its address is, so the
        // user is shown as the sender.
        if (isOutgoing()) {
            ownNumber = SmsUtils.getOwnNumber(context);
        } else {
            ownNumber = address;
        }
        return ownNumber;
    }

    @Override
    public final String getAddress() {
        return this.contact.address;
    }
}
