package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A photo printed from the app to LoopbackPrinter, once for each printer language the app chooses
 * from the printer's device ID: the bytes on the raw port carry that language (or, where a native
 * library or an outside engine writes it, its stand-in's output).
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DriverLanguageTest {

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();
    }

    /** What the printer with this device ID (CMD) receives for a 120x80 JPEG photo of colour 0x3366cc. */
    private static byte[] printPhoto(String cmd) throws Exception {
        return printPhoto(cmd, "Driver Test");
    }

    /** The same for a printer of this model (MDL), whose make (MFG) is Generic. */
    private static byte[] printPhoto(String cmd, String model) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Generic;CMD:" + cmd + ";MDL:" + model + ";CLS:PRINTER;")) {
            PrinterSession session = new PrinterSession(PrinterFactory.createDriver(
                    PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en"));
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(TestFiles.jpeg("photo.jpg")));
            PrintSource source = SourceFactory.createSource(context, intent);
            assertNotNull("the job was queued", BasePrintApp.createJob(source, session.getConnection(),
                    session.createJobSettings(false)));
            byte[] data = printer.awaitJob(20000);
            assertNotNull("the printer received the job", data);
            return data;
        }
    }

    /** The start of the data as text. */
    private static String head(byte[] data) {
        return new String(data, 0, Math.min(4096, data.length), StandardCharsets.ISO_8859_1);
    }

    /** How many 3-byte R, G, B pixels of the data (a stand-in's rows) are near the photo's colour. */
    private static int photoPixels(byte[] d) {
        int count = 0;
        for (int i = 0; i + 2 < d.length; i += 3) {
            if (Math.abs((d[i] & 255) - 0x33) + Math.abs((d[i + 1] & 255) - 0x66) + Math.abs((d[i + 2] & 255) - 0xcc) < 24) {
                count++;
            }
        }
        return count;
    }

    /** Whether the data is a JPEG page (as a stand-in passes it on) with the photo on it. */
    private static boolean jpegPageWithPhoto(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        Bitmap page = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        assertNotNull(head(data).substring(0, 40), page);
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        for (int c : pixels) {
            if (Math.abs((c >> 16 & 255) - 0x33) + Math.abs((c >> 8 & 255) - 0x66) + Math.abs((c & 255) - 0xcc) < 24) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void escPrStandInGetsThePhotoRows() throws Exception {
        assertTrue(photoPixels(printPhoto("ESCPR1")) > 1000);
    }

    @Test
    public void escPageStandInGetsThePhotoRows() throws Exception {
        assertTrue(photoPixels(printPhoto("ESCPAGE-04")) > 1000);
    }

    @Test
    public void rpcsPageIsTheJpeg() throws Exception {
        assertTrue(jpegPageWithPhoto(printPhoto("RPCS")));
    }

    @Test
    public void brotherEnginePageIsTheJpeg() throws Exception {
        assertTrue(jpegPageWithPhoto(printPhoto("BRJPEG")));
    }

    @Test
    public void emfSpoolHoldsAnEmf() throws Exception {
        byte[] data = printPhoto("EMF");
        assertTrue(head(data), head(data).contains(" EMF") && data.length > 10000);
    }

    /** Started again (as when the app's storage comes back), the drivers take the fonts of the folders given then. */
    @Test
    public void restartedDriversLoadTheFontsGivenThen() throws Exception {
        RuntimeEnvironment.getApplication();   // the app starts its drivers
        PrinterInit.awaitDriverTask();
        File folder = Files.createTempDirectory("fonts").toFile();
        Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"), new File(folder, "DejaVuSans.ttf").toPath());
        try {
            DriverStartup.reinit(new FontManagerConfig(Collections.singletonList(folder.getPath()), null, null,
                    new FamilyRankTable(), new FontPatcher()), false);
            assertEquals("the raster drivers' fonts", 1, RasterDriverBase.fontEntries.length);
        } finally {
            DriverStartup.reinit(new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null,
                    null, new FamilyRankTable(), new FontPatcher()), false);
        }
    }

    // SPL, HBPL and DPL printers are known only by their entries in the shipped printer database.

    @Test
    public void splStandInGetsThePhotoBands() throws Exception {
        TestFiles.installPrinterDatabase();
        assertTrue(photoPixels(printPhoto("PJL", "SPL3 Printer")) > 1000);
    }

    @Test
    public void scanLineCopiesFromItsOffset() {
        // The SPL band writer copies each line out of its line buffer; the line starts at its offset.
        ScanLine line = new ScanLine(new int[] {1, 2, 3, 4}, 2);
        line.offset = 2;
        int[] row = new int[2];
        line.copyTo(row, 0, 2);
        assertArrayEquals(new int[] {3, 4}, row);
    }

    @Test
    public void hbplAioFromTheDatabase() throws Exception {
        TestFiles.installPrinterDatabase();
        String head = head(printPhoto("PJL", "HBPL AIO Printer"));
        assertTrue(head, head.contains("@PJL ENTER LANGUAGE=HBPL"));
    }

    @Test
    public void hbplSfpFromTheDatabase() throws Exception {
        TestFiles.installPrinterDatabase();
        String head = head(printPhoto("PJL", "HBPL SFP Printer"));
        assertTrue(head, head.contains("@PJL ENTER LANGUAGE=HBPL"));
    }

    @Test
    public void dplFromTheDatabase() throws Exception {
        TestFiles.installPrinterDatabase();
        String head = head(printPhoto("PJL", "DPL Printer"));
        assertTrue(head, head.contains("@PJL ENTER LANGUAGE = DPL"));
    }
}
