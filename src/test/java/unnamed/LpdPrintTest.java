/*
 * Sends a photo to a local printer that answers on both the LPD port and the raw port, then checks
 * where the job arrives. Only the LPD queue should receive it, and its data file must hold the PJL
 * switch to PCL XL. Storage is marked mounted before the test fetches the Application.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A job to a network printer that runs an LPD queue: the port selector prefers 515 over 9100, so the job
 * goes out over LPD (RFC 1179) and its data file holds the printer language (PrintJobTest covers raw 9100).
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LpdPrintTest {

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    @Test
    public void photoReachesTheLpdQueue() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (LoopbackPrinter printer = new LoopbackPrinter(
                "MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;").lpd()) {
            PrinterSession session = new PrinterSession(PrinterFactory.createDriver(
                    PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en"));
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(TestFiles.jpeg("photo.jpg")));
            PrintSource source = SourceFactory.createSource(context, intent);
            assertNotNull("the job was queued",
                    BasePrintApp.createJob(source, session.getConnection(), session.createJobSettings(false)));
            // The LPD helper returns the data file after acknowledging the command, control file
            // and data file header, or null after 20 s.
            byte[] data = printer.awaitLpdJob(20000);
            assertNotNull("the LPD queue received the job", data);
            String job = new String(data, StandardCharsets.ISO_8859_1);
            assertTrue(job.substring(0, Math.min(200, job.length())), job.contains("@PJL ENTER LANGUAGE = PCLXL"));
            // With a timeout of 0 the wait checks only once, so this only sees raw-port data that
            // has already arrived.
            assertNull("nothing went to the raw port", printer.awaitJob(0));
        }
    }
}
