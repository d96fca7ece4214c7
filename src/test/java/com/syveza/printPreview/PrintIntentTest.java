package com.syveza.printPreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.syveza.printApp.Browser;
import com.syveza.printApp.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.DefaultJobSettings;
import unnamed.TestFiles;

/** Print intents from other apps: the manifest sends them to the intercept activity, which hands them on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrintIntentTest {

    @Before
    public void mountStorage() {
        // As on a device, shared storage is mounted before the app starts (the preview's files live there).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Delivers the intent as Android would (manifest filters) and returns the intent the app starts next. */
    private static Intent route(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(PrintPreviewInterceptActivity.class.getName(), info.activityInfo.name);
        intent.setComponent(new ComponentName(app, info.activityInfo.name));
        Activity intercept = Robolectric.buildActivity(PrintPreviewInterceptActivity.class, intent).setup().get();
        assertTrue(intercept.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    private static Uri pdf() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.pdf");
        Files.write(file.toPath(), TestFiles.onePagePdf("Shared"));
        return Uri.fromFile(file);
    }

    /** Opens the preview for the routed intent and runs it until its pages are rendered and one is shown. */
    public static PrintPreviewPhoneActivity showPreview(Intent next) throws InterruptedException {
        return showPreview(PrintPreviewPhoneActivity.class, next);
    }

    /** As above, with the phone's or the tablet's preview. */
    public static <T extends PrintPreviewBaseActivity> T showPreview(Class<T> type, Intent next) throws InterruptedException {
        // Robolectric creates no bound service by itself: the preview's bind reaches the app's preview service.
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.syveza.printService.DELLPRINT_PREVIEW").setPackage(app.getPackageName());
        IBinder binder = Robolectric.buildService(PrintPreviewService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PrintPreviewService.class), binder);

        T preview = Robolectric.buildActivity(type, next).setup().get();
        ImageView page = preview.findViewById(R.id.pictureView);
        long end = System.currentTimeMillis() + 20000;
        while ((!preview.isFinished || page.getVisibility() != View.VISIBLE) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertFalse("the preview reported no error", preview.hasError);
        return preview;
    }

    @Test
    public void sharedPdfOpensThePreview() throws Exception {
        Uri uri = pdf();
        Intent next = route(new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri));
        assertEquals(PrintPreviewPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uri, next.getParcelableExtra(Intent.EXTRA_STREAM));

        Activity preview = Robolectric.buildActivity(PrintPreviewPhoneActivity.class, next).setup().get();
        assertFalse("the preview found a document to show", preview.isFinishing());
    }

    @Test
    public void viewedImageShowsItsPreviewPage() throws Exception {
        Uri uri = Uri.fromFile(TestFiles.jpeg("photo.jpg"));
        Intent next = route(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg"));
        assertEquals(PrintPreviewPhoneActivity.class.getName(), next.getComponent().getClassName());

        PrintPreviewPhoneActivity preview = showPreview(next);
        ImageView page = preview.findViewById(R.id.pictureView);
        assertEquals(1, preview.pageCount);
        assertEquals("the page is shown", View.VISIBLE, page.getVisibility());
        assertTrue(page.getDrawable() != null && page.getDrawable().getIntrinsicWidth() > 0);
    }

    @Test
    public void twoSharedImagesGiveTwoPages() throws Exception {
        ArrayList<Uri> photos = new ArrayList<>();
        photos.add(Uri.fromFile(TestFiles.jpeg("one.jpg")));
        photos.add(Uri.fromFile(TestFiles.jpeg("two.jpg")));
        Intent next = route(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos));
        assertEquals(2, showPreview(next).pageCount);
    }

    @Test
    public void printActionBringsItsJobSettings() throws Exception {
        DefaultJobSettings settings = new DefaultJobSettings();
        settings.setPaperCode(Short.valueOf((short) 5));
        Intent next = route(new Intent("com.directoffice.android.intent.action.PRINT").setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, pdf())
                .putExtra(PrintPreviewBaseActivity.EXTRA_SETTINGS, new PreviewJobSettings(settings)));
        PrintPreviewPhoneActivity preview = Robolectric.buildActivity(PrintPreviewPhoneActivity.class, next).create().get();
        assertEquals("the preview takes the settings the app sent", 5, preview.jobSettings.getPaperCode());
    }

    @Test
    public void webPageGoesToTheBrowser() {
        Intent next = route(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sdcard/page.html"), "text/html"));
        assertEquals(Browser.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void choosePrinterActionHasNothingToPreviewAndCloses() throws Exception {
        Intent next = route(new Intent("com.directoffice.android.intent.action.CHOOSE_PRINTER_AND_SETTINGS")
                .setType("application/pdf").putExtra(Intent.EXTRA_STREAM, pdf()));
        // Only create: an activity that finishes in onCreate goes straight to onDestroy on Android (no onStart).
        Activity preview = Robolectric.buildActivity(PrintPreviewPhoneActivity.class, next).create().get();
        assertTrue(preview.isFinishing());
        assertEquals(preview.getString(R.string.error_file_not_supported), ShadowToast.getTextOfLatestToast());
    }
}
