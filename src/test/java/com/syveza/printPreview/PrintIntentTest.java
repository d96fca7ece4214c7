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

import com.syveza.printApp.Browser;
import com.syveza.printApp.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.TestFiles;

/** Print intents from other apps: the manifest sends them to the intercept activity, which hands them on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintIntentTest {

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
