package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.widget.FrameLayout;

import com.syveza.activities.PrintQueueActivity;
import com.syveza.printApp.PrintQueueNotificationService;
import com.syveza.printApp.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Job notifications: the app binds PrintQueueNotificationService as it starts; the job manager hands
 * each change of a job on to it, and the status bar shows the job's name and state.
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class QueueNotificationTest {

    @Before
    public void mountStorage() {
        // Jobs need external storage, so it is reported as mounted before each test.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Font lookups are set up once per test from the single DejaVu folder given, with the
        // other arguments left null.
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();
    }

    /**
     * Android creates a bound service and hands its binder to the connection the app bound with
     * (Robolectric creates none by itself).
     */
    private static Application bindNotificationService() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the service object is built here; binding is finished by hand below.
        PrintQueueNotificationService service = Robolectric.buildService(PrintQueueNotificationService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, PrintQueueNotificationService.class));
        // Idling the main looper runs the work the app has posted, so its bind requests are
        // recorded before the bound connections are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            // Only the app's queue connection is handed the binder; any other bound connection is
            // left alone.
            if (connection instanceof PrintQueueServiceConnection) {
                connection.onServiceConnected(new ComponentName(app, PrintQueueNotificationService.class), binder);
            }
        }
        return app;
    }

    /** Queues the picture (a JPEG of this name) for the printer on 127.0.0.1. */
    private static QueuedJob print(Application app, String name) throws Exception {
        PrinterSession session = new PrinterSession(PrinterFactory.createDriver(
                PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en"));
        // A share intent carrying a file URI to a JPEG, as another app would send a picture.
        PrintSource source = SourceFactory.createSource(app, new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(TestFiles.jpeg(name))));
        // createJob can give null, which the next line turns into a test failure.
        QueuedJob job = BasePrintApp.createJob(source, session.getConnection(), session.createJobSettings(false));
        assertNotNull("the job was queued", job);
        return job;
    }

    @Test
    public void printedJobShowsItsNameAndState() throws Exception {
        Application app = bindNotificationService();
        String printed = null;
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;")) {
            QueuedJob job = print(app, "notified.jpg");
            assertNotNull("the printer received the job", printer.awaitJob(20000));

            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The ticker joins the job's display name and the printed status string with " - ".
            String expected = job.getDisplayName() + " - " + app.getString(R.string.status_job_is_printed);
            long end = System.currentTimeMillis() + 10000;
            // The loop polls every 20 ms for up to 10 seconds; do-while makes at least one pass
            // even if the deadline is already near.
            do {
                for (Notification n : shadowOf(manager).getAllNotifications()) {
                    // printed keeps the ticker of the last notification listed, so the loop ends
                    // only when that one matches.
                    printed = String.valueOf(n.tickerText);
                }
                Thread.sleep(20);
            } while (!expected.equals(printed) && System.currentTimeMillis() < end);
            assertTrue(expected + " / " + printed, expected.equals(printed));
        }
    }

    @Test
    public void eachJobsNotificationOpensAndCancelsItsOwnJob() throws Exception {
        Application app = bindNotificationService();
        PrintQueueWrapper queue = PrintAppImpl.getInstance(app).getDevice();
        PrinterQueueListener mainScreen = () -> { };
        queue.addListener(mainScreen); // the queue keeps its copy of the jobs while a screen listens
        // The first job's page (some 33 MB of ESC/P-R stand-in rows) holds the port, which reads nothing
        // yet: the second job waits.
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Test;CMD:ESCPR1;MDL:Driver Test;CLS:PRINTER;").hold()) {
            print(app, "first.jpg");
            QueuedJob second = print(app, "second.jpg");
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification waiting = null;
            // Each pass sleeps 20 ms before looking; the loop stops once the notification is found
            // or after 10 seconds.
            for (long end = System.currentTimeMillis() + 10000; waiting == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                for (Notification n : shadowOf(manager).getAllNotifications()) {
                    // The ongoing flag plus the ticker prefix tell the second job's notification
                    // apart from the first job's.
                    if ((n.flags & Notification.FLAG_ONGOING_EVENT) != 0
                            && String.valueOf(n.tickerText).startsWith(second.getDisplayName() + " - ")) {
                        waiting = n; // the one with the cancel button
                    }
                }
            }
            assertNotNull("the second job's notification", waiting);
            // The content intent saves the job id as the PRINT_JOB_ID extra; 0 is returned when
            // the extra is absent.
            assertEquals("tapped, it opens the second job", second.getId(),
                    shadowOf(waiting.contentIntent).getSavedIntent().getIntExtra("PRINT_JOB_ID", 0));

            // Applying the RemoteViews to a throwaway FrameLayout gives real views, so the cancel
            // button's click can be performed.
            waiting.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.cancel_print_button).performClick();
            queue.removeListener(mainScreen); // the main screen pauses as the notification opens the queue
            // The activity the click started is set up, and idling lets its posted work run before
            // the status check.
            Robolectric.buildActivity(PrintQueueActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(String.valueOf(second.getStatus()), PrintJobStatuses.isCancelledOrAborted(second.getStatus()));
            // Releasing lets the held first job finish; a non-null awaitJob result means the
            // printer got its bytes.
            printer.release();
            assertNotNull("the first job ends", printer.awaitJob(20000));
        }
    }

    @Test
    public void notificationWithNoScreenOpenListsAndCancelsItsJob() throws Exception {
        Application app = bindNotificationService(); // no screen listens to the queue
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Test;CMD:ESCPR1;MDL:Driver Test;CLS:PRINTER;").hold()) {
            print(app, "first.jpg");
            QueuedJob second = print(app, "second.jpg");
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification waiting = null;
            for (long end = System.currentTimeMillis() + 10000; waiting == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                for (Notification n : shadowOf(manager).getAllNotifications()) {
                    if ((n.flags & Notification.FLAG_ONGOING_EVENT) != 0
                            && String.valueOf(n.tickerText).startsWith(second.getDisplayName() + " - ")) {
                        waiting = n;
                    }
                }
            }
            assertNotNull("the second job's notification", waiting);
            waiting.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.cancel_print_button).performClick();
            // The activity started by the cancel click runs through its whole lifecycle and is
            // destroyed, so the tap below builds a fresh one.
            Robolectric.buildActivity(PrintQueueActivity.class, shadowOf(app).getNextStartedActivity()).setup().pause().stop().destroy();
            // This builds a second activity from the intent the notification's tap would send.
            PrintQueueActivity tapped = Robolectric.buildActivity(PrintQueueActivity.class,
                    shadowOf(waiting.contentIntent).getSavedIntent()).setup().get();
            // indexOf gives -1 when the adapter does not list the job.
            assertNotEquals("tapped, the queue lists the job", -1, tapped.getQueueAdapter().indexOf(second));
            printer.release();
            assertNotNull("the first job ends", printer.awaitJob(20000));
            // The status is checked again after the first job ends, so releasing the printer must
            // not have resumed the cancelled job.
            assertTrue("the second stays cancelled: " + second.getStatus(), PrintJobStatuses.isCancelledOrAborted(second.getStatus()));
        }
    }
}
