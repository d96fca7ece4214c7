package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.syveza.printApp.R;
import com.syveza.printPreview.PrintPreviewPhoneActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Print from the preview: with the loopback printer as the current printer, the preview's Print button
 * hands the document to BasePrintApp.createJob, the queue prints it and the printer receives it.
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
}
