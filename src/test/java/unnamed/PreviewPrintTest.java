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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syveza.printApp.PrinterSelectionActivity;
import com.syveza.printApp.R;
import com.syveza.printApp.ui.PageRangeViewDialog;
import com.syveza.printPreview.PrintIntentTest;
import com.syveza.printPreview.PrintPreviewPhoneActivity;
import com.syveza.printPreview.PrintPreviewTabletActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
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

/**
 * Print from the preview: with the loopback printer as the current printer, the preview's Print button
 * hands the document to BasePrintApp.createJob, the queue prints it and the printer receives it; the page
 * range dialog limits the pages printed; the printer button opens the printer screen.
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PreviewPrintTest {

    @Before
    public void mountStorage() {
        // As on a device, shared storage is mounted before the app starts (else BasePrintApp creates no job manager).
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    @Test
    public void printButtonSendsTheJobToThePrinter() throws Exception {
        Uri photo = Uri.fromFile(TestFiles.jpeg("photo.jpg"));
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;")) {
            PrinterSession session = new PrinterSession(PrinterFactory2.createDriver(
                    PrinterFactory2.createNetworkPrinter("127.0.0.1", null), "en"));
            PrintAppImpl.getPrinterStore2().setCurrentPrinter(session);
            // The phone is on Wi-Fi (the app prints over the local network only).
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintPreviewPhoneActivity.class)
                    .setAction(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, photo);
            PrintPreviewPhoneActivity preview = Robolectric.buildActivity(PrintPreviewPhoneActivity.class, intent).setup().get();

            // The button is enabled once the printer's status says it is reachable.
            View print = preview.findViewById(R.id.button_print);
            long end = System.currentTimeMillis() + 20000;
            while (!print.isEnabled() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertTrue("Print is enabled for the reachable printer", shadowOf(print).checkedPerformClick());
            assertTrue("the preview closes once the job is queued", preview.isFinishing());

            byte[] data = printer.awaitJob(20000);
            assertNotNull("the printer received the job", data);
            assertTrue(new String(data, StandardCharsets.ISO_8859_1).contains(") HP-PCL XL;"));
        }
    }

    /** The phone is on Wi-Fi (the app prints over the local network only). */
    private static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper until the view is enabled (the printer's status says it is reachable), at most 20 s. */
    private static void awaitEnabled(View view) throws InterruptedException {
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
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages.pdf");
        Files.write(pdf.toPath(), TestFiles.threePagePdf());
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Hewlett-Packard;CMD:PJL,POSTSCRIPT;MDL:LaserJet PS Test;CLS:PRINTER;")) {
            PrintAppImpl.getPrinterStore2().setCurrentPrinter(new PrinterSession(PrinterFactory2.createDriver(
                    PrinterFactory2.createNetworkPrinter("127.0.0.1", null), "en")));
            wifi();
            PrintPreviewPhoneActivity preview = PrintIntentTest.showPreview(new Intent(RuntimeEnvironment.getApplication(),
                    PrintPreviewPhoneActivity.class).setAction(Intent.ACTION_SEND).setType("application/pdf")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf)));
            assertEquals(3, preview.pageCount);
            assertEquals("a thumbnail per page", 3, preview.pageListView.getPageCount());

            // Page range: the range button opens the dialog, where "2" is typed as the range.
            preview.findViewById(R.id.button_print_range).performClick();
            PageRangeViewDialog dialog = (PageRangeViewDialog) ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.range_rangeradio).performClick();
            ((EditText) dialog.findViewById(R.id.range_input)).setText("2");
            dialog.getOkButton().performClick();
            assertEquals(2, preview.pageRangeType);
            assertFalse(preview.pageListView.isPageSelected(0));

            View print = preview.findViewById(R.id.button_print);
            awaitEnabled(print);
            assertTrue("Print is enabled for the reachable printer", shadowOf(print).checkedPerformClick());
            byte[] data = printer.awaitJob(20000);
            assertNotNull("the printer received the job", data);
            String ps = new String(data, StandardCharsets.ISO_8859_1);
            assertEquals("only the chosen page is printed", 1, ps.split("%%Page: ", -1).length - 1);
        }
    }

    @Test
    public void officeFilePrintsWhileItsPreviewIsLaidOut() throws Exception {
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();
        File xls = BinaryOfficePrintTest.boxedWorkbook();
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Hewlett-Packard;CMD:PJL,POSTSCRIPT;MDL:LaserJet PS Test;CLS:PRINTER;")) {
            PrintAppImpl.getPrinterStore2().setCurrentPrinter(new PrinterSession(PrinterFactory2.createDriver(
                    PrinterFactory2.createNetworkPrinter("127.0.0.1", null), "en")));
            wifi();
            // The preview service is bound as PrintIntentTest.showPreview binds it, but Print is pressed as soon as it is
            // enabled: the print thread's conversion starts while the preview's still runs, in the same process.
            android.app.Application app = RuntimeEnvironment.getApplication();
            Intent bind = new Intent("com.syveza.printService.DELLPRINT_PREVIEW").setPackage(app.getPackageName());
            shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app,
                    com.syveza.printPreview.PrintPreviewService.class), Robolectric.buildService(
                    com.syveza.printPreview.PrintPreviewService.class, bind).create().get().onBind(bind));
            PrintPreviewPhoneActivity preview = Robolectric.buildActivity(PrintPreviewPhoneActivity.class, new Intent(app,
                    PrintPreviewPhoneActivity.class).setAction(Intent.ACTION_SEND).setType("application/vnd.ms-excel")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(xls))).setup().get();
            View print = preview.findViewById(R.id.button_print);
            awaitEnabled(print);
            assertTrue("Print is enabled for the reachable printer", shadowOf(print).checkedPerformClick());
            byte[] data = printer.awaitJob(30000);
            assertNotNull("the printer received the job", data);
            assertEquals("both sheets are printed", 2, new String(data, StandardCharsets.ISO_8859_1).split("%%Page: ", -1).length - 1);
        }
    }

    @Test
    public void printerButtonOpensThePrinterScreenAndTheChosenPrinterComesBack() throws Exception {
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;")) {
            wifi();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintPreviewPhoneActivity.class)
                    .setAction(Intent.ACTION_SEND).setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(TestFiles.jpeg("photo.jpg")));
            ActivityController<PrintPreviewPhoneActivity> controller =
                    Robolectric.buildActivity(PrintPreviewPhoneActivity.class, intent).setup();
            PrintPreviewPhoneActivity preview = controller.get();
            View print = preview.findViewById(R.id.button_print);
            assertFalse("no printer yet", print.isEnabled());

            // With no printer chosen, the printer button opens the printer screen.
            preview.findViewById(R.id.button_printer_name).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PrinterSelectionActivity.class.getName(), next.getComponent().getClassName());

            // The screen stores the chosen printer as the current one; the preview takes it up when it comes back.
            PrinterSession chosen = new PrinterSession(PrinterFactory2.createDriver(
                    PrinterFactory2.createNetworkPrinter("127.0.0.1", null), "en"));
            PrintAppImpl.getPrinterStore2().setCurrentPrinter(chosen);
            controller.pause().resume();
            assertSame(chosen, preview.printer);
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
}
