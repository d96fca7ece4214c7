/*
 * Base row model shared by message and conversation rows. The constructor resolves column indexes
 * once through the subclass hooks; these run during super construction, before subclass fields are
 * set, so they may use only the cursor. populate copies date, body and thread id from the current
 * cursor position and replaces a null body with an empty string. Any exception inside populate is
 * caught and logged with a dump of the row's columns. Fields not reached before the failure keep
 * their previous values.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public abstract class SmsRowBase {
    private final int bodyColumn;
    public String body;
    private final int dateColumn;
    public long date;
    private final int threadIdColumn;
    public String threadId;

    public abstract String getAddress();

    public abstract int getBodyColumn(Cursor cursor);

    public abstract int getThreadIdColumn(Cursor cursor);

    public static boolean hasSmsProvider(Context context) {
        // True when the content resolver reports a MIME type for the sms URI, meaning a provider
        // answers there.
        return context.getContentResolver().getType(Uri.parse("content://sms/")) != null;
    }

    public SmsRowBase(Cursor c) {
        this.dateColumn = c.getColumnIndex("date");
        this.bodyColumn = getBodyColumn(c);
        this.threadIdColumn = getThreadIdColumn(c);
    }

    public void populate(Context context, Cursor c) {
        try {
            if (ApplicationLog.isVerboseEnabled()) {
                logColumns(c, false);
            }
            this.date = c.getLong(this.dateColumn);
            this.body = c.getString(this.bodyColumn);
            if (this.body == null) {
                if (ApplicationLog.isWarnEnabled()) {
                    ApplicationLog.warn(getClass().getSimpleName() + " null body found");
                    logColumns(c, false);
                }
                // Empty rather than null, so views and the name-and-body header never receive
                // null.
                this.body = "";
            }
            this.threadId = c.getString(this.threadIdColumn);
            if (ApplicationLog.isVerboseEnabled()) {
                ApplicationLog.verbose(getClass().getSimpleName() + " populate: date: " + this.date + ", body: " + this.body + ", threadId: " + this.threadId);
            }
        } catch (Exception e) {
            if (ApplicationLog.isWarnEnabled()) {
                ApplicationLog.logException(getClass().getSimpleName() + " populate", e);
                logColumns(c, false);
            }
        }
    }

    /**
     * Logs one line per column as name: value; verbose selects ApplicationLog.verbose, otherwise ApplicationLog.warn.
     */
    private void logColumns(Cursor c, boolean verbose) {
        // One buffer is reused and cleared after each column, so every column is logged as its own
        // line, such as "SmsMessageRow body: hi".
        String className = getClass().getSimpleName();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < c.getColumnCount(); i++) {
            sb.append(" ");
            sb.append(c.getColumnName(i));
            sb.append(": ");
            sb.append(c.getString(i));
            if (verbose) {
                ApplicationLog.verbose(className + sb.toString());
            } else {
                ApplicationLog.warn(className + sb.toString());
            }
            sb.setLength(0);
        }
    }
}
