package com.syveza.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syveza.printApp.ui.CustomFontSearchView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.BasePrintApp;
import unnamed.PrintSource;
import unnamed.PrintAppImpl;
import unnamed.QueuedJob;
import unnamed.PrintJobStatus;
import unnamed.PrintJobStatuses;
import unnamed.PrintQueueWrapper;
import unnamed.PrinterFactory;
import unnamed.PrinterQueueListener;
import unnamed.PrinterSession;
import unnamed.SourceFactory;
import unnamed.TestFiles;

/**
 * Print queue: a job waiting for a printer that does not answer (127.0.0.1, nothing listening) is
 * cancelled from the queue screen, opened as the job notification's cancel button opens it. The queue
 * keeps its copy of the jobs while a screen listens (the main screen while it is shown). The screen
 * lists failed jobs by name with their state, sorts them by the order picked in its sort spinner and
 * narrows them to the text typed in its search.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrintQueueActivityTest {

    @Test
    public void cancelFromTheNotificationStopsTheJob() throws Exception {
        // shared storage is mounted before the app starts (its print queue lives there)
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        PrintQueueWrapper queue = PrintAppImpl.getInstance(context).getDevice();
        PrinterQueueListener mainScreen = () -> { };
        queue.addListener(mainScreen);
        File jpeg = TestFiles.jpeg("queued.jpg");
        PrinterSession printer = new PrinterSession(PrinterFactory.createDriver(
                PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en"));
        PrintSource source = SourceFactory.createSource(context, new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(jpeg)));
        QueuedJob job = BasePrintApp.createJob(source, printer.getConnection(), printer.createJobSettings(false));
        assertNotNull(job);

        long end = System.currentTimeMillis() + 10000;
        while (queue.getJobById(job.getId()) == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the queue lists the job", queue.getJobById(job.getId()));
        queue.removeListener(mainScreen); // the main screen pauses as the notification opens the queue

        // as PrintQueueNotificationService builds its cancel intent
        Intent cancel = new Intent(context, PrintQueueActivity.class)
                .putExtra("PRINT_JOB_ID", job.getId()).putExtra("ACTION", 2);
        Robolectric.buildActivity(PrintQueueActivity.class, cancel).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(job.getStatus()), PrintJobStatuses.isCancelledOrAborted(job.getStatus()));
    }

    /** Runs the main looper until the condition holds (at most 20 s); whether it does. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Queues a picture for a printer that does not answer; the job fails and stays listed. */
    private static QueuedJob failedJob(Context context, PrintQueueWrapper queue, String name) throws Exception {
        PrinterSession printer = new PrinterSession(PrinterFactory.createDriver(
                PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en"));
        PrintSource source = SourceFactory.createSource(context, new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(TestFiles.jpeg(name))));
        QueuedJob job = BasePrintApp.createJob(source, printer.getConnection(), printer.createJobSettings(false));
        assertTrue(name, await(() -> queue.getJobById(job.getId()) != null
                && job.getStatus() == PrintJobStatus.FAILED));
        return job;
    }

    /** Opens the queue screen on two failed jobs, "beta.jpg" queued before "alpha.jpg". */
    private static PrintQueueActivity openOnTwoJobs() throws Exception {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        PrintQueueWrapper queue = PrintAppImpl.getInstance(context).getDevice();
        PrinterQueueListener mainScreen = () -> { };
        queue.addListener(mainScreen);
        failedJob(context, queue, "beta.jpg");
        failedJob(context, queue, "alpha.jpg");
        queue.removeListener(mainScreen);
        return Robolectric.buildActivity(PrintQueueActivity.class, PrintQueueActivity.createIntent(context))
                .setup().get();
    }

    /** Name and state of each row the screen's list shows, top to bottom. */
    private static List<String> rows(PrintQueueActivity activity) {
        ListView list = activity.getListView();
        shadowOf(list).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.print_job_name_title)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.print_job_status)).getText());
        }
        return rows;
    }

    /** The screen's action bar menu, as the system creates it. */
    private static Menu menu(PrintQueueActivity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void listsTheJobsInTheChosenOrder() throws Exception {
        PrintQueueActivity activity = openOnTwoJobs();
        String failed = activity.getString(R.string.PrintError);
        assertEquals(Arrays.asList("alpha.jpg " + failed, "beta.jpg " + failed), rows(activity));   // by name

        Spinner sort = (Spinner) menu(activity).findItem(R.id.queue_menu_sort).getActionView();
        int position = 0;
        while (!"Date".equals(sort.getAdapter().getItem(position).toString())) {
            position++;
        }
        sort.setSelection(position);   // the user picks it; the spinner tells its listener
        sort.getOnItemSelectedListener().onItemSelected(sort, sort.getSelectedView(), position, position);
        assertTrue(await(() -> rows(activity).equals(Arrays.asList("beta.jpg " + failed, "alpha.jpg " + failed))));
    }

    @Test
    public void focusFromAnIntentOpensTheQueueOnTheJob() throws Exception {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        PrintQueueWrapper queue = PrintAppImpl.getInstance(context).getDevice();
        PrinterQueueListener mainScreen = () -> { };
        queue.addListener(mainScreen);
        QueuedJob job = failedJob(context, queue, "focused.jpg");
        queue.removeListener(mainScreen);
        PrintQueueActivity activity = Robolectric.buildActivity(PrintQueueActivity.class,
                PrintQueueActivity.createIntent(context).putExtra("PRINT_JOB_ID", job.getId()).putExtra("ACTION", 1))
                .setup().get();
        assertTrue("the queue lists the job", activity.getQueueAdapter().indexOf(job) >= 0);
    }

    @Test
    public void searchNarrowsTheList() throws Exception {
        PrintQueueActivity activity = openOnTwoJobs();
        CustomFontSearchView search = (CustomFontSearchView) menu(activity).findItem(R.id.queue_menu_search)
                .getActionView();
        search.queryEditText.setText("BET");
        assertTrue(await(() -> rows(activity).equals(
                Arrays.asList("beta.jpg " + activity.getString(R.string.PrintError)))));
    }
}
