/*
 * Sends print, view and share intents through the manifest's filters into the intercept activity,
 * then into the preview or browser activity it starts. The tests check page counts, shown pages,
 * carried settings, the generated e-mail entries and the error and close paths. route resolves an
 * intent, runs the intercept activity and returns the intent it started next. showPreview wires
 * the app's preview service in as the binder for bindService, builds the preview activity and
 * polls the looper until the preview finishes, fails or times out. assertPreviewFails depends on
 * showPreview's assertion failing and then checks the error dialog.
 */
package com.syveza.printPreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syveza.printApp.Browser;
import com.syveza.printApp.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ContentUriSource;
import unnamed.DefaultJobSettings;
import unnamed.FamilyRankTable;
import unnamed.FontManagerConfig;
import unnamed.FontPatcher;
import unnamed.FontTestRunner;
import unnamed.HtmlListSource;
import unnamed.TestFiles;

/** Print intents from other apps: the manifest sends them to the intercept activity, which hands them on. */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrintIntentTest {

    /**
     * Runs before each test, so every preview finds storage mounted and the font manager
     * initialised.
     */
    @Before
    public void mountStorage() {
        // As on a device, shared storage is mounted before the app starts (the preview's files live there).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This machine has no /system/fonts: its DejaVu faces stand in for the device's fonts.
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();
    }

    /** Delivers the intent as Android would (manifest filters) and returns the intent the app starts next. */
    private static Intent route(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves through the manifest's intent filters, so a filter change shows up here as a
        // different or missing activity.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(PrintPreviewInterceptActivity.class.getName(), info.activityInfo.name);
        // Makes the intent explicit, pointing at the resolved activity, as the system would
        // deliver it.
        intent.setComponent(new ComponentName(app, info.activityInfo.name));
        // setup() drives the activity through create, start and resume; the intercept activity is
        // expected to have forwarded the intent and finished by then.
        Activity intercept = Robolectric.buildActivity(PrintPreviewInterceptActivity.class, intent).setup().get();
        assertTrue(intercept.isFinishing());
        // Pops the next activity start recorded by the shadow application; returns null when the
        // intercept activity started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private static Uri pdf() throws Exception {
        // Same file name on every call, so each call overwrites the previous one-page PDF.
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
        // setPackage makes the bind intent explicit, matching what the preview sends when it
        // binds.
        Intent bind = new Intent("com.syveza.printService.DELLPRINT_PREVIEW").setPackage(app.getPackageName());
        IBinder binder = Robolectric.buildService(PrintPreviewService.class, bind).create().get().onBind(bind);
        // From now on a bindService to the preview service's component connects to this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PrintPreviewService.class), binder);

        T preview = Robolectric.buildActivity(type, next).setup().get();
        ImageView page = preview.findViewById(R.id.pictureView);
        long end = System.currentTimeMillis() + 20000;
        // Keeps waiting while no error is reported and the preview either has not finished or does
        // not yet show its page. Each pass advances the main looper's clock by 100 ms so delayed
        // posts run. The deadline is 20 seconds.
        while (!preview.hasError && (!preview.isFinished || page.getVisibility() != View.VISIBLE)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertFalse("the preview reported no error", preview.hasError);
        return preview;
    }

    /** Opens the preview for the intent and asserts that it ends in its error message. */
    private static void assertPreviewFails(Intent next) throws InterruptedException {
        // A failing preview shows up as an AssertionError from showPreview, either from the
        // hasError check or from any other assertion on the way.
        try {
            showPreview(next);
        } catch (AssertionError expected) {
            // Runs pending main-thread work so the error dialog is shown before it is inspected.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue("the error dialog shows", dialog != null && dialog.isShowing());
            assertEquals(dialog.getContext().getString(R.string.message_printing_failed),
                    ((TextView) dialog.findViewById(R.id.message_view)).getText().toString());
            // Dismissing matters when one test checks several inputs: a later call whose preview
            // shows no dialog of its own then finds this one no longer showing, and fails.
            dialog.dismiss();
            return;
        }
        // Reached only when showPreview returned normally, that is, the preview did not fail.
        throw new AssertionError("the preview of " + next + " reported no error");
    }

    private static Uri file(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // ISO-8859-1 maps each char to one byte, so text built from PDF bytes in the same charset
        // is written back byte for byte.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
        return Uri.fromFile(file);
    }

    /** The text of the file entry index of the preview's source holds (after its pages are generated). */
    private static String entry(PrintPreviewPhoneActivity preview, int index) throws Exception {
        // Assumes the preview's source is a ContentUriSource (the cast throws otherwise). It reads
        // the file at the entry's URI path as UTF-8.
        return new String(Files.readAllBytes(new File(Uri.parse(((ContentUriSource) preview.printFile).getUriString(index))
                .getPath()).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void sharedPdfOpensThePreview() throws Exception {
        Uri uri = pdf();
        Intent next = route(new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri));
        assertEquals(PrintPreviewPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The intercept activity must pass the shared stream on unchanged.
        assertEquals(uri, next.getParcelableExtra(Intent.EXTRA_STREAM));

        Activity preview = Robolectric.buildActivity(PrintPreviewPhoneActivity.class, next).setup().get();
        // After setup, a preview with a usable document keeps running instead of finishing.
        assertFalse("the preview found a document to show", preview.isFinishing());
    }

    @Test
    public void viewedImageShowsItsPreviewPage() throws Exception {
        Uri uri = Uri.fromFile(TestFiles.jpeg("photo.jpg"));
        Intent next = route(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg"));
        assertEquals(PrintPreviewPhoneActivity.class.getName(), next.getComponent().getClassName());

        PrintPreviewPhoneActivity preview = showPreview(next);
        ImageView page = preview.findViewById(R.id.pictureView);
        // One JPEG gives one page, and the shown drawable must have a real width.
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
        // Each streamed image becomes its own page.
        assertEquals(2, showPreview(next).pageCount);
    }

    @Test
    public void printActionBringsItsJobSettings() throws Exception {
        DefaultJobSettings settings = new DefaultJobSettings();
        // Paper code 5 is set here and sent with the intent, so the preview's value can only come
        // from these settings.
        settings.setPaperCode(Short.valueOf((short) 5));
        Intent next = route(new Intent("com.directoffice.android.intent.action.PRINT").setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, pdf())
                .putExtra(PrintPreviewBaseActivity.EXTRA_SETTINGS, new PreviewJobSettings(settings)));
        // Only create: the settings must already be read in onCreate.
        PrintPreviewPhoneActivity preview = Robolectric.buildActivity(PrintPreviewPhoneActivity.class, next).create().get();
        assertEquals("the preview takes the settings the app sent", 5, preview.jobSettings.getPaperCode());
    }

    @Test
    public void webPageGoesToTheBrowserWhichLoadsIt() {
        Uri page = Uri.parse("file:///sdcard/page.html");
        Intent next = route(new Intent(Intent.ACTION_VIEW).setDataAndType(page, "text/html"));
        assertEquals(Browser.class.getName(), next.getComponent().getClassName());
        Browser browser = Robolectric.buildActivity(Browser.class, next).setup().get();
        // The file URL reaches the WebView unchanged.
        assertEquals("the browser shows the file's page", page.toString(),
                shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void twoEmailsPreviewTheirHeaderAndDecodedBody() throws Exception {
        ArrayList<Uri> mails = new ArrayList<>();
        // The first mail's header values are MIME encoded words and its body is quoted-printable
        // UTF-8.
        mails.add(file("note.eml", "From: =?UTF-8?Q?J=C3=BCrgen?= <j@example.com>\r\nSubject: =?UTF-8?Q?Gr=C3=BC=C3=9Fe?=\r\n"
                + "Content-Type: text/plain; charset=UTF-8\r\nContent-Transfer-Encoding: quoted-printable\r\n\r\n"
                + "Sch=C3=B6ne Gr=C3=BC=C3=9Fe =3D viele\r\n"));
        // The second mail's subject is a Base64 encoded word in ISO-8859-1, and its only part is
        // base64 HTML inside a multipart with boundary XYZ.
        mails.add(file("invite.eml", "From: Alice <alice@example.com>\r\nSubject: =?ISO-8859-1?B?Q2Fm6SBwbGFucw==?=\r\n"
                + "Content-Type: multipart/alternative; boundary=\"XYZ\"\r\n\r\n--XYZ\r\nContent-Type: text/html; charset=UTF-8\r\n"
                + "Content-Transfer-Encoding: base64\r\n\r\nPHA+TWVldGluZyA8Yj5tb3ZlZDwvYj48L3A+\r\n--XYZ--\r\n"));
        PrintPreviewPhoneActivity preview = showPreview(route(new Intent("com.directoffice.android.intent.action.PRINT_MULTIPLE")
                .setType("message/rfc822").putParcelableArrayListExtra(Intent.EXTRA_STREAM, mails)));
        assertEquals("a page for each e-mail", 2, preview.pageCount);
        String note = entry(preview, 0);
        // Header values are expected decoded in table cells, with the address's angle brackets
        // escaped for HTML, and the body decoded.
        assertTrue(note, note.contains("<td>Grüße</td>") && note.contains("<td>Jürgen &lt;j@example.com&gt;</td>")
                && note.contains("Schöne Grüße = viele"));
        String invite = entry(preview, 1);
        // The HTML part's markup is kept, and no boundary line leaks into the output.
        assertTrue(invite, invite.contains("<td>Café plans</td>") && invite.contains("Meeting <b>moved</b>")
                && !invite.contains("XYZ"));
    }

    @Test
    public void htmlListPreviewsAllItsPages() throws Exception {
        ArrayList<Uri> pages = new ArrayList<>();
        pages.add(file("offer.html", "<html><body><p>Dear customer</p></body></html>"));
        pages.add(file("terms.html", "<html><body><p>Terms</p></body></html>"));
        PrintPreviewPhoneActivity html = showPreview(route(new Intent("com.directoffice.android.intent.action.PRINT_MULTIPLE")
                .setType("message/rfc822").putParcelableArrayListExtra(Intent.EXTRA_STREAM, pages)));
        // HTML files shared with the mail type still become an HTML list source.
        assertTrue(String.valueOf(html.printFile), html.printFile instanceof HtmlListSource);
        // One page per file, and the page list shows the same count.
        assertEquals("a page for each file", 2, html.pageCount);
        assertEquals(2, html.pageListView.getPageCount());
    }

    @Test
    public void twoPdfsPreviewAllTheirPages() throws Exception {
        ArrayList<Uri> pdfs = new ArrayList<>();
        pdfs.add(pdf());
        // The three-page PDF bytes are turned into a string through ISO-8859-1 so that file()
        // writes them back unchanged.
        pdfs.add(file("more.pdf", new String(TestFiles.threePagePdf(), StandardCharsets.ISO_8859_1)));
        PrintPreviewPhoneActivity pdf = showPreview(route(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/pdf")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, pdfs)));
        assertEquals("the files stay files, not one multi-image document", 2, pdf.printFile.getCount());
        // One page from the first PDF plus three from the second gives 4.
        assertEquals("the first file's page, then the second's three", 4, pdf.pageCount);
        assertEquals(4, pdf.pageListView.getPageCount());

        // A document of several files is a multi-image document: only images are offered as one.
        Application app = RuntimeEnvironment.getApplication();
        String asDocument = "com.directoffice.android.intent.action.PRINT_MULTIPLE_AS_DOCUMENT";
        // resolveActivity returns null here: no filter takes PDFs for the as-document action.
        assertNull(app.getPackageManager().resolveActivity(new Intent(asDocument).setType("application/pdf"), 0));
        assertEquals(PrintPreviewInterceptActivity.class.getName(),
                app.getPackageManager().resolveActivity(new Intent(asDocument).setType("image/jpeg"), 0).activityInfo.name);
    }

    @Test
    public void missingFileEndsInThePreviewsErrorMessage() throws Exception {
        // The file does not exist, so the preview must end in its error dialog rather than hang or
        // close.
        assertPreviewFails(route(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File("/nowhere/gone.pdf")), "application/pdf")));
    }

    /**
     * The four inputs are checked in turn in one test; each relies on the previous error dialog
     * having been dismissed.
     */
    @Test
    public void badInputsEndInThePreviewsErrorMessage() throws Exception {
        // a calendar without an event: its conversion fails in the preview service
        assertPreviewFails(route(new Intent(Intent.ACTION_VIEW).setDataAndType(
                file("empty.ics", "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nEND:VCALENDAR\r\n"), "text/calendar")));
        // a saved printer that is no printer: its page generator fails
        assertPreviewFails(route(new Intent("com.directoffice.android.intent.action.PRINT_QR")
                .setDataAndType(file("bad.pqr", "garbage"), "application/x-printer-qr")));
        // a text share without text: nothing to write
        assertPreviewFails(new Intent(RuntimeEnvironment.getApplication(), PrintPreviewPhoneActivity.class)
                .setAction(Intent.ACTION_SEND).setType("text/plain"));
        // a PDF whose trailer names no catalog
        String good = new String(TestFiles.onePagePdf("Shared"), StandardCharsets.ISO_8859_1);
        assertPreviewFails(route(new Intent(Intent.ACTION_VIEW).setDataAndType(file("trailer.pdf",
                good.replace("/Root 1 0 R", "/Root 5 0 R")), "application/pdf")));
    }

    @Test
    public void sharedListWithoutStreamsHasNothingToPreviewAndCloses() throws Exception {
        // a multi-item share of no known type that carries no stream list
        Activity preview = Robolectric.buildActivity(PrintPreviewPhoneActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), PrintPreviewPhoneActivity.class).setAction(Intent.ACTION_SEND_MULTIPLE))
                .create().get();
        // With no stream list the preview finishes during onCreate, so the test builds it with
        // create only.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void choosePrinterActionHasNothingToPreviewAndCloses() throws Exception {
        Intent next = route(new Intent("com.directoffice.android.intent.action.CHOOSE_PRINTER_AND_SETTINGS")
                .setType("application/pdf").putExtra(Intent.EXTRA_STREAM, pdf()));
        // Only create: an activity that finishes in onCreate goes straight to onDestroy on Android (no onStart).
        Activity preview = Robolectric.buildActivity(PrintPreviewPhoneActivity.class, next).create().get();
        // The action resolves to the preview, but the preview finishes at once and shows the
        // not-supported toast.
        assertTrue(preview.isFinishing());
        assertEquals(preview.getString(R.string.error_file_not_supported), ShadowToast.getTextOfLatestToast());
    }
}
