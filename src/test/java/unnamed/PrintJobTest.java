package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Print from the app to a network printer: a shared file becomes a source, BasePrintApp.createJob
 * queues it, the driver chosen from the printer's device ID renders it, and the printer language
 * arrives on the raw port of LoopbackPrinter (127.0.0.1:9100).
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrintJobTest {

    @Before
    public void mountStorage() {
        // As on a device, shared storage is mounted before the app starts (else BasePrintApp creates no job manager).
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    private static String print(File file, String mimeType, String deviceId) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (LoopbackPrinter printer = new LoopbackPrinter(deviceId)) {
            PrinterSession session = new PrinterSession(PrinterFactory2.createDriver(
                    PrinterFactory2.createNetworkPrinter("127.0.0.1", null), "en"));
            Intent intent = new Intent(Intent.ACTION_SEND).setType(mimeType)
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            EmailDocxSource source = SourceFactory.createSource(context, intent);
            assertNotNull("a source for " + mimeType, source);
            PrintJob6 job = BasePrintApp.createJob(source, session.getConnection(), session.createJobSettings(false));
            assertNotNull("the job was queued", job);
            byte[] data = printer.awaitJob(20000);
            assertNotNull("the printer received the job", data);
            return new String(data, StandardCharsets.ISO_8859_1);
        }
    }

    @Test
    public void photoPrintsAsPclXl() throws Exception {
        File jpeg = TestFiles.jpeg("photo.jpg");
        String data = print(jpeg, "image/jpeg", "MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;");
        assertTrue(data.substring(0, Math.min(200, data.length())), data.contains("@PJL ENTER LANGUAGE = PCLXL"));
        assertTrue(") HP-PCL XL stream header", data.contains(") HP-PCL XL;"));
    }

    @Test
    public void pdfPrintsAsPostScript() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.pdf");
        Files.write(pdf.toPath(), TestFiles.onePagePdf("Hello printer"));
        String data = print(pdf, "application/pdf", "MFG:Hewlett-Packard;CMD:PJL,POSTSCRIPT;MDL:LaserJet PS Test;CLS:PRINTER;");
        assertTrue(data.substring(0, Math.min(200, data.length())), data.contains("%!PS"));
        assertTrue("a page is shown", data.contains("%%Page: 1") && data.contains("showpage"));
    }
}
