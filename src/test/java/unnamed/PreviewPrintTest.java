package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syveza.printApp.PrinterSelectionActivity;
import com.syveza.printApp.PrinterSettingsActivity;
import com.syveza.printApp.R;
import com.syveza.printApp.ui.DisabledListPreference;
import com.syveza.printApp.ui.ListDialog;
import com.syveza.printApp.ui.PageRangeViewDialog;
import com.syveza.printPreview.PrintIntentTest;
import com.syveza.printPreview.PrintPreviewBaseActivity;
import com.syveza.printPreview.PrintPreviewPhoneActivity;
import com.syveza.printPreview.PrintPreviewTabletActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.snmp4j.smi.Integer32;

/**
 * Print from the preview: with the loopback printer as the current printer, the preview's Print button
 * hands the document to BasePrintApp.createJob, the queue prints it and the printer receives it; the page
 * range dialog limits the pages printed; the printer button opens the printer screen.
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PreviewPrintTest {

    /**
     * Runs before each test, so the application of every test, created lazily on first access,
     * finds storage already mounted.
     */
    @Before
    public void mountStorage() {
        // As on a device, shared storage is mounted before the app starts (else BasePrintApp creates no job manager).
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    @Test
    public void printButtonSendsTheJobToThePrinter() throws Exception {
        // TestFiles.jpeg supplies the picture on disk; Uri.fromFile gives the file URI that a
        // sharing app would put in EXTRA_STREAM.
        Uri photo = Uri.fromFile(TestFiles.jpeg("photo.jpg"));
        // The device ID string is what the test printer reports; its CMD list names PCL XL, whose
        // stream text the last assertion looks for. try-with-resources closes the printer even
        // when an assertion fails.
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;")) {
            // The driver is made for the loopback address where the test printer listens, and
            // wrapped in a session that the store can hold.
            PrinterSession session = new PrinterSession(PrinterFactory.createDriver(
                    PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en"));
            // Must come before the preview is built, since the preview takes up the store's
            // current printer.
            PrintAppImpl.getPrinterStore().setCurrentPrinter(session);
            // The phone is on Wi-Fi (the app prints over the local network only).
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Same settings as the wifi helper below: a connected Wi-Fi network of type TYPE_WIFI,
            // available, in state CONNECTED.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

            // Shaped as another app's share: ACTION_SEND, a JPEG MIME type and the file URI as the
            // stream extra.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintPreviewPhoneActivity.class)
                    .setAction(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, photo);
            // setup() runs the activity through create, start, resume and visible, so its views
            // and printer status checks are live.
            PrintPreviewPhoneActivity preview = Robolectric.buildActivity(PrintPreviewPhoneActivity.class, intent).setup().get();

            // The button is enabled once the printer's status says it is reachable.
            View print = preview.findViewById(R.id.button_print);
            // Real-time deadline of 20 s; the loop below can end with Print still disabled, in
            // which case the click check fails.
            long end = System.currentTimeMillis() + 20000;
            while (!print.isEnabled() && System.currentTimeMillis() < end) {
                // Advances Robolectric's main looper clock by 100 ms and runs the tasks that fall
                // due, which is where the enable posts land.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // A short real sleep gives background threads that talk to the loopback printer
                // time to make progress between looper turns.
                Thread.sleep(20);
            }
            // checkedPerformClick refuses a view that is not enabled, so a printer that never
            // became reachable shows up as a failure here.
            assertTrue("Print is enabled for the reachable printer", shadowOf(print).checkedPerformClick());
            // Checked straight after the click: the preview has already called finish by the time
            // the click returns.
            assertTrue("the preview closes once the job is queued", preview.isFinishing());

            // Waits up to 20 s for the printer to receive a whole job; a null result fails the
            // next assertion.
            byte[] data = printer.awaitJob(20000);
            assertNotNull("the printer received the job", data);
            // ISO-8859-1 maps each byte to one char, so the binary stream can be searched as text
            // without decoding errors.
            assertTrue(new String(data, StandardCharsets.ISO_8859_1).contains(") HP-PCL XL;"));
        }
    }

    /** The phone is on Wi-Fi (the app prints over the local network only). */
    private static void wifi() {
        // Helper form of the connectivity setup used inline in the first test; later tests call it
        // before building a preview.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper until the view is enabled (the printer's status says it is reachable), at most 20 s. */
    private static void awaitEnabled(View view) throws InterruptedException {
        // Same polling as in the first test: looper turns of 100 ms mixed with 20 ms real sleeps,
        // for 20 s of wall time at most. The method returns quietly on timeout and leaves the
        // failure to the caller's assertion.
        long end = System.currentTimeMillis() + 20000;
        while (!view.isEnabled() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void pageRangeLimitsThePrintedPages() throws Exception {
        // This machine has no /system/fonts: its DejaVu faces stand in for the PDF's Helvetica.
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();
        // Written to the app's cache directory so that the file URI points to storage the app can
        // read.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages.pdf");
        Files.write(pdf.toPath(), TestFiles.threePagePdf());
        // CMD here names PostScript, so the received job is PostScript text with "%%Page: "
        // markers that can be counted.
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Hewlett-Packard;CMD:PJL,POSTSCRIPT;MDL:LaserJet PS Test;CLS:PRINTER;")) {
            PrintAppImpl.getPrinterStore().setCurrentPrinter(new PrinterSession(PrinterFactory.createDriver(
                    PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en")));
            wifi();
            // PrintIntentTest.showPreview builds the preview from the intent and returns it once
            // its pages are known, so pageCount can be read at once.
            PrintPreviewPhoneActivity preview = PrintIntentTest.showPreview(new Intent(RuntimeEnvironment.getApplication(),
                    PrintPreviewPhoneActivity.class).setAction(Intent.ACTION_SEND).setType("application/pdf")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf)));
            // The three-page PDF from TestFiles gives three preview pages and three thumbnails.
            assertEquals(3, preview.pageCount);
            assertEquals("a thumbnail per page", 3, preview.pageListView.getPageCount());

            // Page range: the range button opens the dialog, where "2" is typed as the range.
            preview.findViewById(R.id.button_print_range).performClick();
            // The range button's click has just shown this dialog, so it is the latest one.
            PageRangeViewDialog dialog = (PageRangeViewDialog) ShadowDialog.getLatestDialog();
            // Selects the range option before typing, so the text field's value counts as the
            // range.
            dialog.findViewById(R.id.range_rangeradio).performClick();
            ((EditText) dialog.findViewById(R.id.range_input)).setText("2");
            dialog.getOkButton().performClick();
            // The preview keeps the dialog's choice as range type 2.
            assertEquals(2, preview.pageRangeType);
            // Page indexes start at 0, so index 0 is page 1, which lies outside the range "2" and
            // is no longer selected.
            assertFalse(preview.pageListView.isPageSelected(0));

            View print = preview.findViewById(R.id.button_print);
            awaitEnabled(print);
            assertTrue("Print is enabled for the reachable printer", shadowOf(print).checkedPerformClick());
            byte[] data = printer.awaitJob(20000);
            assertNotNull("the printer received the job", data);
            String ps = new String(data, StandardCharsets.ISO_8859_1);
            // split with limit -1 keeps trailing empty pieces, so pieces minus one is exactly the
            // number of markers. For example "x%%Page: 1y" splits into 2 pieces, one marker, one
            // page.
            assertEquals("only the chosen page is printed", 1, ps.split("%%Page: ", -1).length - 1);
        }
    }

    @Test
    public void pagesChosenInATwoFileListPrintFromTheirOwnFile() throws Exception {
        // Font setup as in the page range test: the PDFs need faces to render their text.
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();
        File a = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.pdf");
        // a.pdf has one page and b.pdf three, which gives 1 + 3 = 4 preview pages in list order.
        Files.write(a.toPath(), TestFiles.onePagePdf("Shared"));
        File b = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.pdf");
        Files.write(b.toPath(), TestFiles.threePagePdf());
        // Same PostScript printer as the page range test, through the shared constant.
        try (LoopbackPrinter printer = new LoopbackPrinter(PS_PRINTER)) {
            PrintAppImpl.getPrinterStore().setCurrentPrinter(new PrinterSession(PrinterFactory.createDriver(
                    PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en")));
            wifi();
            // ACTION_SEND_MULTIPLE carries both URIs as a parcelable ArrayList under EXTRA_STREAM,
            // in the order a then b.
            PrintPreviewPhoneActivity preview = PrintIntentTest.showPreview(new Intent(RuntimeEnvironment.getApplication(),
                    PrintPreviewPhoneActivity.class).setAction(Intent.ACTION_SEND_MULTIPLE).setType("application/pdf")
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(
                            Uri.fromFile(a), Uri.fromFile(b)))));
            assertEquals(4, preview.pageCount);

            // "2-3" of the preview's pages are the second file's first two
            preview.findViewById(R.id.button_print_range).performClick();
            PageRangeViewDialog dialog = (PageRangeViewDialog) ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.range_rangeradio).performClick();
            ((EditText) dialog.findViewById(R.id.range_input)).setText("2-3");
            dialog.getOkButton().performClick();
            // The helper waits for Print, clicks it and returns the received PostScript as text.
            String ps = print(preview, printer);
            // Preview pages 2 and 3 map to pages 1 and 2 of b.pdf, since page 1 is all of a.pdf;
            // so the job holds two pages and nothing from a.
            assertEquals("the first file sends nothing, the second two pages", 2, ps.split("%%Page: ", -1).length - 1);
            // Black text sets RGB 0 0 0 and the blue square 0 0 1, so both operators show that the
            // right pages of b.pdf were rendered.
            assertTrue("its first page's black text and second's blue square",
                    ps.contains("0.0 0.0 0.0 setrgbcolor") && ps.contains("0.0 0.0 1.0 setrgbcolor"));
        }
    }

    @Test
    public void officeFilePrintsWhileItsPreviewIsLaidOut() throws Exception {
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();
        // BinaryOfficePrintTest.boxedWorkbook supplies a workbook file with two sheets, judging by
        // the last assertion.
        File xls = BinaryOfficePrintTest.boxedWorkbook();
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Hewlett-Packard;CMD:PJL,POSTSCRIPT;MDL:LaserJet PS Test;CLS:PRINTER;")) {
            PrintAppImpl.getPrinterStore().setCurrentPrinter(new PrinterSession(PrinterFactory.createDriver(
                    PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en")));
            wifi();
            // The preview service is bound as PrintIntentTest.showPreview binds it, but Print is pressed as soon as it is
            // enabled: the print thread's conversion starts while the preview's still runs, in the same process.
            android.app.Application app = RuntimeEnvironment.getApplication();
            // The bind intent carries the app's own package, so the bind stays inside the test
            // application.
            Intent bind = new Intent("com.syveza.printService.DELLPRINT_PREVIEW").setPackage(app.getPackageName());
            // Registers a real PrintPreviewService, created by Robolectric, so that a bind to that
            // component gets the binder from its onBind.
            shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app,
                    com.syveza.printPreview.PrintPreviewService.class), Robolectric.buildService(
                    com.syveza.printPreview.PrintPreviewService.class, bind).create().get().onBind(bind));
            // Built with setup() rather than showPreview, so the test does not wait for the
            // preview to finish laying out before it prints.
            PrintPreviewPhoneActivity preview = Robolectric.buildActivity(PrintPreviewPhoneActivity.class, new Intent(app,
                    PrintPreviewPhoneActivity.class).setAction(Intent.ACTION_SEND).setType("application/vnd.ms-excel")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(xls))).setup().get();
            View print = preview.findViewById(R.id.button_print);
            awaitEnabled(print);
            assertTrue("Print is enabled for the reachable printer", shadowOf(print).checkedPerformClick());
            // 30 s here, longer than in other tests, since the office conversion for printing runs
            // while the preview's own conversion still runs.
            byte[] data = printer.awaitJob(30000);
            assertNotNull("the printer received the job", data);
            // One page per sheet, so two "%%Page: " markers.
            assertEquals("both sheets are printed", 2, new String(data, StandardCharsets.ISO_8859_1).split("%%Page: ", -1).length - 1);
        }
    }

    @Test
    public void printerButtonOpensThePrinterScreenAndTheChosenPrinterComesBack() throws Exception {
        // The printer runs, but no session for it is made current before the preview opens.
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;")) {
            wifi();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintPreviewPhoneActivity.class)
                    .setAction(Intent.ACTION_SEND).setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(TestFiles.jpeg("photo.jpg")));
            ActivityController<PrintPreviewPhoneActivity> controller =
                    Robolectric.buildActivity(PrintPreviewPhoneActivity.class, intent).setup();
            PrintPreviewPhoneActivity preview = controller.get();
            View print = preview.findViewById(R.id.button_print);
            // With no current printer the preview keeps Print disabled.
            assertFalse("no printer yet", print.isEnabled());

            // With no printer chosen, the printer button opens the printer screen.
            preview.findViewById(R.id.button_printer_name).performClick();
            // getNextStartedActivity takes the intent that the button's click started, from the
            // application's shadow.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PrinterSelectionActivity.class.getName(), next.getComponent().getClassName());

            // The screen stores the chosen printer as the current one; the preview takes it up when it comes back.
            PrinterSession chosen = new PrinterSession(PrinterFactory.createDriver(
                    PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en"));
            PrintAppImpl.getPrinterStore().setCurrentPrinter(chosen);
            // The pause and resume cycle is what makes the preview take up the new current
            // printer.
            controller.pause().resume();
            // assertSame checks that the preview holds the very session stored, not an equal copy.
            assertSame(chosen, preview.printer);
            // The preview shows the chosen printer's display name in its message box.
            assertEquals(chosen.getDisplayName(), ((TextView) preview.findViewById(R.id.message_box)).getText().toString());
            awaitEnabled(print);
            assertTrue("Print is enabled for the chosen printer", print.isEnabled());
        }
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletPrinterRowOpensThePrinterScreen() throws Exception {
        wifi();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintPreviewTabletActivity.class)
                .setAction(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(TestFiles.jpeg("photo.jpg")));
        PrintPreviewTabletActivity preview = Robolectric.buildActivity(PrintPreviewTabletActivity.class, intent).setup().get();
        // The row that shows the printer's name in the tablet's side pane is its printer button.
        ((View) preview.findViewById(R.id.printer_name_value).getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrinterSelectionActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The PostScript device ID also written inline in the page range and office tests.
     */
    private static final String PS_PRINTER = "MFG:Hewlett-Packard;CMD:PJL,POSTSCRIPT;MDL:LaserJet PS Test;CLS:PRINTER;";

    /**
     * The PostScript test printer with one media path (Printer MIB 43.13) that takes sheets from 50 x 50 mm to
     * 500 x 1200 mm, Legal among them, and both duplex bindings (type 3).
     */
    private static LoopbackPrinter mediaPathPrinter() throws Exception {
        // The OID prefix for the media path table's entries; each row adds a column number and the
        // index 1.1.
        String path = "1.3.6.1.2.1.43.13.4.1.";
        // Each row makes the loopback printer answer an SNMP query for that OID with an snmp4j
        // Integer32. The values 1200000 and 500000 match the stated 1200 mm and 500 mm at a
        // thousandth of a millimetre each, and 50000 matches 50 mm.
        return new LoopbackPrinter(PS_PRINTER).row(path + "3.1.1", new Integer32(4))
                .row(path + "5.1.1", new Integer32(1200000)).row(path + "6.1.1", new Integer32(500000))
                .row(path + "7.1.1", new Integer32(50000)).row(path + "8.1.1", new Integer32(50000))
                .row(path + "9.1.1", new Integer32(3));
    }

    /** The loopback printer is the current one, its status and capabilities known, as after choosing it on the printer screen. */
    private static void chooseThePrinter() throws InterruptedException {
        // Called only for its side effect: with the application loaded lazily, this creates it
        // before the printer store is used.
        RuntimeEnvironment.getApplication();
        PrinterSession session = new PrinterSession(PrinterFactory.createDriver(
                PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en"));
        PrintAppImpl.getPrinterStore().setCurrentPrinter(session);
        // Starts the status and capability query; the loop below waits for it on real time,
        // without turning the main looper.
        session.updateStatusAndCaps();
        long end = System.currentTimeMillis() + 20000;
        // Done once the session is no longer busy and has capabilities, or after 20 s; the callers
        // then count on those capabilities.
        while ((session.isBusy() || session.getPrinterCaps() == null) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        wifi();
    }

    /** The phone preview's Printer button opens the settings screen for the preview's job. */
    private static ActivityController<PrinterSettingsActivity> openSettings(PrintPreviewPhoneActivity preview) {
        // With a current printer chosen, this button opens the settings screen, not the printer
        // selection screen.
        preview.findViewById(R.id.button_printer_name).performClick();
        // The settings screen is started for a result, so the activity's own shadow records it,
        // not the application's.
        Intent next = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(PrinterSettingsActivity.class.getName(), next.getComponent().getClassName());
        // Built from that same intent, so the settings screen sees the job settings the preview
        // passed in.
        return Robolectric.buildActivity(PrinterSettingsActivity.class, next).setup();
    }

    /** Taps the setting's row, then the entry with this label in the list it shows; returns the row's summary. */
    private static String pick(PreferenceActivity screen, String key, String label) {
        DisabledListPreference preference = (DisabledListPreference) screen.findPreference(key);
        ListView rows = screen.getListView();
        // Scans the screen's list for the preference itself, compared by identity, since positions
        // in the list follow the screen's layout.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) == preference) {
                // Clicking the row opens the preference's list dialog.
                rows.performItemClick(null, i, i);
            }
        }
        // The dialog is read through the preference's listDialog field, then its shadow's view
        // gives the list of entries.
        ListView list = (ListView) shadowOf(preference.listDialog).getView();
        // The label must be one of the preference's entries; its index in the entries is its
        // position in the list.
        list.performItemClick(null, Arrays.asList(preference.getEntries()).indexOf(label), 0);
        // The summary is read after the click, so it shows the value just chosen.
        return preference.getSummary().toString();
    }

    /** Back on the preview with the settings screen's result. */
    private static void back(PrintPreviewPhoneActivity preview, ActivityController<PrinterSettingsActivity> settings) {
        // Back on the settings screen finishes it and sets its result code and intent.
        settings.get().onBackPressed();
        // receiveResult hands that result to the preview as the answer to the settings intent, as
        // the framework would on return.
        shadowOf(preview).receiveResult(settings.getIntent(), shadowOf(settings.get()).getResultCode(),
                shadowOf(settings.get()).getResultIntent());
    }

    /** Print on the preview; the PostScript the printer received. */
    private static String print(PrintPreviewBaseActivity preview, LoopbackPrinter printer) throws Exception {
        // Shared by the later tests: the same wait, click and job wait as the earlier ones, with
        // the job returned as ISO-8859-1 text.
        View print = preview.findViewById(R.id.button_print);
        awaitEnabled(print);
        assertTrue("Print is enabled for the reachable printer", shadowOf(print).checkedPerformClick());
        byte[] data = printer.awaitJob(20000);
        assertNotNull("the printer received the job", data);
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    private static Intent sharedPicture(Class<?> preview) throws Exception {
        // A PNG from TestFiles filled with one colour, shared with the given preview class.
        return new Intent(RuntimeEnvironment.getApplication(), preview).setAction(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(TestFiles.png("picture.png", 0x3366cc)));
    }

    @Test
    public void phoneJobOptionsAreChosenAndReachThePrinter() throws Exception {
        try (LoopbackPrinter printer = mediaPathPrinter()) {
            chooseThePrinter();
            // mediaPathPrinter gives a printer whose media path table lists Legal, so Legal is
            // among the paper sizes offered.
            PrintPreviewPhoneActivity preview = PrintIntentTest.showPreview(sharedPicture(PrintPreviewPhoneActivity.class));
            ActivityController<PrinterSettingsActivity> settings = openSettings(preview);
            assertEquals("Greyscale", pick(settings.get(), "color", "Greyscale"));
            assertEquals("On", pick(settings.get(), "collate", "On"));
            assertEquals("Landscape", pick(settings.get(), "orientation", "Landscape"));
            assertEquals("Legal", pick(settings.get(), "paper_size", "Legal"));
            // Copies are set through onPreferenceChange with the new value as a string, without
            // opening a dialog.
            settings.get().onPreferenceChange(settings.get().findPreference("copies"), "2");
            back(preview, settings);
            // A picture's page turns with the picture (auto settings), so landscape shows in the settings only.
            assertEquals(1, preview.jobSettings.getOrientation());
            String ps = print(preview, printer);
            // Greyscale output names /DeviceGray and has no RGB colour operators.
            assertTrue("grey: no colour operators", ps.contains("/DeviceGray") && !ps.contains("RGB") && !ps.contains("setrgbcolor"));
            // Printer-side copies stay at 1 because the app repeats the page: with 2 copies, split
            // without a limit gives 3 pieces for two markers, since text follows the last one.
            assertTrue("collated: the app repeats the page", ps.contains("/#copies 1 def") && ps.split("%%Page: ").length == 3);
            // Legal is 8.5 x 14 inches; at 72 points per inch that is 612 x 1008, the figures in
            // the page's transform.
            assertTrue("on Legal (612 x 1008 points)", ps.contains(" 612 1008] concat"));
        }
    }

    @Test
    public void htmlListOfAPlainAndAMarkupPagePreviewsAndPrintsBoth() throws Exception {
        // Fonts are set up for rendering the text of the HTML pages.
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File note = new File(dir, "note.html");
        File offer = new File(dir, "offer.html");
        // note.html is plain text with no markup; offer.html is real HTML, so the two take
        // different routes into the preview.
        Files.write(note.toPath(), "Plain note: water the tomatoes".getBytes(StandardCharsets.UTF_8));
        Files.write(offer.toPath(), "<html><body><p>Dear customer</p></body></html>".getBytes(StandardCharsets.UTF_8));
        try (LoopbackPrinter printer = new LoopbackPrinter(PS_PRINTER)) {
            chooseThePrinter();
            // the plain page first: its page is the writer template's .docx, the next one the page's .html
            PrintPreviewPhoneActivity preview = PrintIntentTest.showPreview(new Intent(RuntimeEnvironment.getApplication(),
                    PrintPreviewPhoneActivity.class).setAction("com.directoffice.android.intent.action.PRINT_MULTIPLE")
                    .setType("message/rfc822").putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                            new ArrayList<>(Arrays.asList(Uri.fromFile(note), Uri.fromFile(offer)))));
            // One page per file, two in all.
            assertEquals("a page for each file", 2, preview.pageCount);
            // The first job holds one page.
            assertEquals(1, print(preview, printer).split("%%Page: ", -1).length - 1);
            // awaitJob with a count of 2 waits for the printer's second job, so each file is shown
            // to print as its own job.
            byte[] second = printer.awaitJob(2, 20000);
            assertNotNull("each page is sent as its own job", second);
            assertEquals(1, new String(second, StandardCharsets.ISO_8859_1).split("%%Page: ", -1).length - 1);
        }
    }

    @Test
    public void newJobIsColourAndPrintsInColour() throws Exception {
        try (LoopbackPrinter printer = mediaPathPrinter()) {
            chooseThePrinter();
            PrintPreviewPhoneActivity preview = PrintIntentTest.showPreview(sharedPicture(PrintPreviewPhoneActivity.class));
            ActivityController<PrinterSettingsActivity> settings = openSettings(preview);
            // A new job starts out in colour before any setting is touched.
            assertEquals("Colour", settings.get().findPreference("color").getSummary());
            back(preview, settings);
            // Colour output sets /DeviceRGB as its colour space.
            assertTrue("colour", print(preview, printer).contains("/DeviceRGB setcolorspace"));
        }
    }

    /** Taps the side pane's row, then the entry with this label in the list it shows; returns the row's value. */
    private static String tap(PrintPreviewTabletActivity preview, int row, int value, String label) {
        // A click on the side pane row shows a ListDialog, which is then the latest dialog.
        preview.findViewById(row).performClick();
        ListView list = ((ListDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched by their toString text; a label that is absent clicks nothing,
            // and the value text then stays as it was.
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
            }
        }
        // The value view next to the row shows the choice after the click.
        return ((TextView) preview.findViewById(value)).getText().toString();
    }

    /** The labels the list of the side pane's row offers; the dialog is closed again. */
    private static String labels(PrintPreviewTabletActivity preview, int row) {
        // Opens the row's list only to read its labels.
        preview.findViewById(row).performClick();
        ListDialog dialog = (ListDialog) ShadowDialog.getLatestDialog();
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            // Joined with ", " and no separator before the first, e.g. "Off, Long edge, Short
            // edge".
            labels.append(i == 0 ? "" : ", ").append(dialog.getListView().getAdapter().getItem(i));
        }
        // Closed without a choice, so the row keeps its value and the next tap opens a fresh
        // dialog.
        dialog.dismiss();
        return labels.toString();
    }

    @Test
    @Config(qualifiers = "large-land")
    public void tabletSidePaneOptionsListAndStoreTheirOwnValues() throws Exception {
        try (LoopbackPrinter printer = mediaPathPrinter()) {
            chooseThePrinter();
            PrintPreviewTabletActivity preview = PrintIntentTest.showPreview(PrintPreviewTabletActivity.class,
                    sharedPicture(PrintPreviewTabletActivity.class));
            awaitEnabled(preview.findViewById(R.id.collate_value));   // the rows open once the printer's status is known
            assertEquals("On", tap(preview, R.id.collate_row, R.id.collate_value, "On"));
            assertTrue(preview.jobSettings.isCollated());
            assertEquals("Greyscale", tap(preview, R.id.color_row, R.id.color_value, "Greyscale"));
            // Only the two orientations are offered.
            assertEquals("Portrait, Landscape", labels(preview, R.id.orientation_row));
            assertEquals("Landscape", tap(preview, R.id.orientation_row, R.id.orientation_value, "Landscape"));
            assertEquals(1, preview.jobSettings.getOrientation());
            // The paper list comes from the printer and contains at least Letter, Legal and A4;
            // the check ignores order and any extra sizes.
            assertTrue("the printer's papers", Arrays.asList(labels(preview, R.id.paper_size_row).split(", "))
                    .containsAll(Arrays.asList("Letter", "Legal", "A4")));
            assertEquals("Legal", tap(preview, R.id.paper_size_row, R.id.paper_size_value, "Legal"));
            // The duplex list offers both bindings.
            assertEquals("Off, Long edge, Short edge", labels(preview, R.id.duplex_row));
            assertEquals("Long edge", tap(preview, R.id.duplex_row, R.id.duplex_value, "Long edge"));
            String ps = print(preview, printer);
            assertTrue("grey", ps.contains("/DeviceGray") && !ps.contains("RGB"));
            // In PostScript page device terms, Tumble false binds on the long edge, which matches
            // the Long edge choice.
            assertTrue("two-sided, long edge", ps.contains("/Duplex true /Tumble false"));
            assertTrue("on Legal", ps.contains(" 612 1008] concat"));
        }
    }
}
