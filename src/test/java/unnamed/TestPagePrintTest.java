package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.syveza.PrintTestPage.service.LocalPrintTestPageService;
import com.syveza.PrintTestPage.ui.PrintTestPageActivity;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test page: the test page screen for the current printer has its local service print the first
 * test page, which reaches the printer's raw port (LoopbackPrinter) in the printer's language.
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TestPagePrintTest {

    @Test
    public void firstTestPageReachesThePrinter() throws Exception {
        byte[] data = printTestPage("MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;");
        assertTrue(new String(data, StandardCharsets.ISO_8859_1).contains(") HP-PCL XL;"));
    }

    @Test
    public void testPageShowsThePrinterOnPostScriptAndRaster() throws Exception {
        // The driver fills each glyph's outline: the page holds a fill for each letter of its header, body text, labels,
        // the lines of the service's job file (the name and ID of the printer added by its address) and its links.
        String ps = new String(printTestPage("MFG:Hewlett-Packard;CMD:PJL,POSTSCRIPT;MDL:LaserJet PS Test;CLS:PRINTER;"),
                StandardCharsets.ISO_8859_1);
        int fills = ps.substring(ps.indexOf("%%Page: 1"), ps.lastIndexOf("showpage")).split("\nfill").length - 1;
        String letters = ("Test page This page was printed as a test. Printer, Address, Path: 127.0.0.1 127.0.0.1 Supplies: "
                + "http://127.0.0.1:8080/supplies.html http://127.0.0.1:8080/ http://127.0.0.1:8080/support.html").replace(" ", "");
        assertTrue("glyphs drawn: " + fills, fills >= letters.length());
        // on a raster printer the same text is drawn inside the page's margins
        int ink = PrintJobTest.pixels(PrintJobTest.urfPages(new String(printTestPage("MFG:Test;CMD:URF;MDL:Raster Test;CLS:PRINTER;"),
                StandardCharsets.ISO_8859_1)).get(0), 0x000000);
        assertTrue("the text's ink: " + ink, ink > 10000);
    }

    @Test
    public void testPagePrintedWhileNoScreenListensKeepsNoPreview() throws Exception {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();
        RuntimeEnvironment.getApplication();   // the app starts
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Test;CMD:URF;MDL:Raster Test;CLS:PRINTER;")) {
            PrinterSession session = new PrinterSession(PrinterFactory.createDriver(
                    PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en"));
            LocalPrintTestPageService service = Robolectric.buildService(LocalPrintTestPageService.class).create().get();
            service.printFirstTestPage(session);   // no screen listens: the preview's file copy is deleted
            assertTrue("no preview of a deleted file", !service.isPreviewReady() && service.getPreviewFile() == null);
            byte[] data = null;
            for (long end = System.currentTimeMillis() + 20000; data == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                data = printer.awaitJob(50);
            }
            assertNotNull("the printer received the test page", data);
        }
    }

    /** What the printer with this device ID receives for the test page; the job completes. */
    private static byte[] printTestPage(String deviceId) throws Exception {
        // As on a device, shared storage is mounted before the app starts (else BasePrintApp creates no job manager).
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // This machine has no /system/fonts: its DejaVu faces stand in for the device's fonts the driver draws text with
        // (given before the app starts, which loads the drivers' fonts).
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();
        Application app = RuntimeEnvironment.getApplication();
        try (LoopbackPrinter printer = new LoopbackPrinter(deviceId)) {
            PrinterSession session = new PrinterSession(PrinterFactory.createDriver(
                    PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en"));
            PrintAppImpl.getPrinterStore().setCurrentPrinter(session);
            // Android would create the bound service; Robolectric is told which binder it hands out
            Intent bind = new Intent(app, LocalPrintTestPageService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalPrintTestPageService.class),
                    Robolectric.buildService(LocalPrintTestPageService.class, bind).create().get().onBind(bind));
            final QueuedJob[] queued = new QueuedJob[1];
            BasePrintApp.getPrintService().addListener(new PrintJobManagerListener() {
                public void onJobAdded(QueuedJob job) { queued[0] = job; }
                public void onJobStateChanged(QueuedJob job) { }
                public void onJobRemoved(QueuedJob job) { }
            });

            Robolectric.buildActivity(PrintTestPageActivity.class, PrintTestPageActivity.createIntent(app, session)).setup();
            byte[] data = null;
            long end = System.currentTimeMillis() + 20000;
            while (data == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                data = printer.awaitJob(50);
            }
            assertNotNull("the printer received the test page", data);
            assertNotNull("the test page was queued", queued[0]);
            while (queued[0].getStatus() == PrintJobStatus.PRINTING && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            // A page that fails to draw (no font for its text) fails the job, though the printer got the stream.
            assertEquals(PrintJobStatus.COMPLETE, queued[0].getStatus());
            return data;
        }
    }
}
