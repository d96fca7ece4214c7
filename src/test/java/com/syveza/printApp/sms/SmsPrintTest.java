package com.syveza.printApp.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.syveza.printApp.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DefaultJobSettings;
import unnamed.PrintSource;
import unnamed.MimeUtils;
import unnamed.SourceFactory;
import unnamed.SmsFormatHandler;
import unnamed.TestFiles;

/**
 * Print an SMS conversation: the thread's messages from content://sms become sms_conversation.xml for the preview,
 * which prints each message with its sender and date.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsPrintTest {

    @Test
    public void conversationPrintsEachMessageWithItsSenderAndDate() throws Exception {
        Robolectric.setupContentProvider(Sms.class, "sms");
        Robolectric.setupContentProvider(Empty.class, "com.android.contacts");
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<SmsContact> recipients = new ArrayList<>();
        recipients.add(new SmsContact("+15550100"));
        // The thread view is opened from the thread list, which starts the contact cache the view uses.
        Robolectric.buildActivity(SMSThreadListActivity.class).setup();
        Intent intent = new Intent(app, SMSThreadViewActivity.class)
                .putExtra("thread id", "1").putParcelableArrayListExtra("recipients", recipients);
        Activity activity = Robolectric.buildActivity(SMSThreadViewActivity.class, intent).setup().get();

        ListView list = activity.findViewById(android.R.id.list);
        long end = System.currentTimeMillis() + 10000;
        while ((list.getAdapter() == null || list.getAdapter().getCount() < 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("the thread's two messages are listed", 2, list.getAdapter().getCount());

        activity.findViewById(R.id.print).performClick();
        Intent preview = null;
        end = System.currentTimeMillis() + 10000;
        while ((preview = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the conversation went to the preview", preview);
        assertEquals("application/vnd.sms-message.syveza.com", preview.getType());
        String xml = new String(Files.readAllBytes(new File(preview.getData().getPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("Are we printing today?"));
        assertTrue(xml, xml.contains("Yes, at noon"));
        assertFalse("messages of other threads stay out", xml.contains("Other thread"));

        // The preview's copy of the conversation is of the type SmsFormatHandler prints (36), which fills its template.
        PrintSource source = SourceFactory.createSource(app, preview);
        String path = source.formatValue(app.getCacheDir().getPath(), "sms", 0, true);
        assertEquals(36, MimeUtils.getFileType(path));
        String text = TestFiles.docxText(new SmsFormatHandler().convert(path, new DefaultJobSettings(), null, null));
        String sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1767225600000L));
        assertTrue(text, text.startsWith("+15550100\n"));
        assertTrue(text, text.contains("From: +15550100\nSent: " + sent));
        assertTrue(text, text.contains("\nAre we printing today?\nFrom: ") && text.endsWith("\nYes, at noon\n"));
    }

    /** The SMS provider with the test's own messages: thread 1 (two) and thread 2 (one). */
    public static class Sms extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, thread_id TEXT, address TEXT, body TEXT, date INTEGER,"
                    + " type INTEGER, read INTEGER DEFAULT 1, person TEXT)");
            db.execSQL("INSERT INTO sms (thread_id, address, body, date, type) VALUES"
                    + " ('1', '+15550100', 'Are we printing today?', 1767225600000, 1),"
                    + " ('1', '+15550100', 'Yes, at noon', 1767225660000, 2),"
                    + " ('2', '+15550199', 'Other thread', 1767225700000, 1)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("sms", projection, selection, args, null, null, sortOrder);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A contacts provider without contacts: senders stay shown by number. */
    public static class Empty extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return new MatrixCursor(projection != null ? projection : new String[] {"_id"});
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
