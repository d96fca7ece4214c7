package unnamed;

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
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();
    }

    @Test
    public void printedJobShowsItsNameAndState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates a bound service and hands its binder to the connection the app bound with
        // (Robolectric creates none by itself).
        PrintQueueNotificationService service = Robolectric.buildService(PrintQueueNotificationService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, PrintQueueNotificationService.class));
        shadowOf(Looper.getMainLooper()).idle();
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            if (connection instanceof PrintQueueServiceConnection) {
                connection.onServiceConnected(new ComponentName(app, PrintQueueNotificationService.class), binder);
            }
        }

        String printed = null;
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;")) {
            PrinterSession session = new PrinterSession(PrinterFactory2.createDriver(
                    PrinterFactory2.createNetworkPrinter("127.0.0.1", null), "en"));
            EmailDocxSource source = SourceFactory.createSource(app, new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(TestFiles.jpeg("notified.jpg"))));
            PrintJob6 job = BasePrintApp.createJob(source, session.getConnection(), session.createJobSettings(false));
            assertNotNull("the job was queued", job);
            assertNotNull("the printer received the job", printer.awaitJob(20000));

            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            String expected = job.getDisplayName() + " - " + app.getString(R.string.status_job_is_printed);
            long end = System.currentTimeMillis() + 10000;
            do {
                for (Notification n : shadowOf(manager).getAllNotifications()) {
                    printed = String.valueOf(n.tickerText);
                }
                Thread.sleep(20);
            } while (!expected.equals(printed) && System.currentTimeMillis() < end);
            assertTrue(expected + " / " + printed, expected.equals(printed));
        }
    }
}
