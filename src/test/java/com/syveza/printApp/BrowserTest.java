package com.syveza.printApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Picture;
import android.os.Looper;
import android.webkit.WebView;

import com.syveza.printPreview.PrintPreviewPhoneActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import unnamed.CacheClearTask;

/** Print a web page: the app's browser loads a file:// page and its Print button hands the page picture to the preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BrowserTest.RenderedWebView.class)
public class BrowserTest {

    /** Robolectric's WebView renders no HTML, so its capturePicture() gives null; this stand-in gives the drawn page as a real WebView does. */
    @Implements(WebView.class)
    public static class RenderedWebView extends ShadowWebView {
        @Implementation
        protected Picture capturePicture() {
            Picture picture = new Picture();
            // beginRecording returns a 320x480 canvas; filling it white gives the picture content,
            // as a drawn page would have.
            picture.beginRecording(320, 480).drawColor(Color.WHITE);
            picture.endRecording();
            return picture;
        }

        /**
         * Static so the test can read it without the shadow instance, and volatile because it is
         * written on whichever thread calls destroy and read on the test thread.
         */
        static volatile Thread destroyThread;

        @Implementation
        protected void destroy() {
            // The calling thread is recorded before the normal shadow behaviour runs.
            destroyThread = Thread.currentThread();
            super.destroy();
        }
    }

    @Test
    public void printButtonSendsThePagePictureToThePreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File page = new File(app.getCacheDir(), "page.html");
        Files.write(page.toPath(), "<html><body><h1>Menu</h1><p>Soup of the day</p></body></html>".getBytes(StandardCharsets.UTF_8));
        String url = "file://" + page.getAbsolutePath();

        // The internally-launched flag is set as the app's own screens set it when they open the
        // browser.
        Intent intent = new Intent(app, Browser.class).putExtra(Browser.KEY_URL, url)
                .putExtra("com.syveza.printApp.KEY_INTERNALLY_LAUNCHED", true);
        Browser browser = Robolectric.buildActivity(Browser.class, intent).setup().get();
        WebView webView = browser.findViewById(R.id.webview);
        // The shadow records the URL passed to loadUrl, so this checks the page given in KEY_URL
        // was loaded unchanged.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        browser.findViewById(R.id.btn_browser_print).performClick();
        Intent preview = null;
        long end = System.currentTimeMillis() + 10000;
        // Printing may finish off the main thread, so each turn idles the main looper to run
        // posted work, then sleeps 20 ms, until a start is seen or 10 s pass; started activities
        // are read through the application shadow.
        while ((preview = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the page went to the preview", preview);
        assertEquals(PrintPreviewPhoneActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(browser.getString(R.string.intent_action_send_browser_picture), preview.getAction());
        assertNotNull(preview.getData());
    }

    @Test
    public void closedBrowserReleasesItsWebViewOnTheUiThread() throws Exception {
        Browser browser = Robolectric.buildActivity(Browser.class).setup().get();
        // A plain thread stands in for the Timer, so the task runs off the UI thread as it would
        // after onDestroy.
        Thread timer = new Thread(new CacheClearTask(browser));   // as the Timer of onDestroy runs it
        timer.start();
        timer.join();
        // join only waits for the task; work it posts to the main looper runs only when the looper
        // is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        // Equal only if the task handed destroy() to the UI thread rather than calling it on the
        // timer thread.
        assertEquals(Looper.getMainLooper().getThread(), RenderedWebView.destroyThread);
    }
}
