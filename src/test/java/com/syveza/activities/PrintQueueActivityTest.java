package com.syveza.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.BasePrintApp;
import unnamed.EmailDocxSource;
import unnamed.PrintAppImpl;
import unnamed.PrintJob6;
import unnamed.PrintJobStatuses;
import unnamed.PrintQueueWrapper;
import unnamed.PrinterFactory2;
import unnamed.PrinterQueueListener;
import unnamed.PrinterSession;
import unnamed.SourceFactory;
import unnamed.TestFiles;

/**
 * Print queue: a job waiting for a printer that does not answer (127.0.0.1, nothing listening) is
 * cancelled from the queue screen, opened as the job notification's cancel button opens it. The queue
 * keeps its copy of the jobs while a screen listens (the main screen while it is shown).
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
        PrinterSession printer = new PrinterSession(PrinterFactory2.createDriver(
                PrinterFactory2.createNetworkPrinter("127.0.0.1", null), "en"));
        EmailDocxSource source = SourceFactory.createSource(context, new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(jpeg)));
        PrintJob6 job = BasePrintApp.createJob(source, printer.getConnection(), printer.createJobSettings(false));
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
}
