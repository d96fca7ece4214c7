package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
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

    /**
     * Adds to the app's printer database (shipped with no printers) the entry of the test printer
     * (MFG Test, MDL Driver Test, found by its hardware key) with this personality. Under Robolectric
     * the package has no update time, so the app found no installed database at start: the test
     * installs the shipped one and opens it as PrintAppImpl.onCreate does.
     */
    private static void addToDatabase(String personality) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("PrinterDatabase.db");
        file.getParentFile().mkdirs();
        try (InputStream in = PrinterDatabase.class.getResourceAsStream("/com/syveza/printerdatabase/printer.db")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        PrinterRegistry2.setProvider(PrinterDatabase.create(context, null));
        PrinterRegistry2.findPrinter(null, null); // waits for a loader
        String key = "testdriver_test" + String.format("%04x", ByteHash.hash16("TestDriver Test".getBytes()));
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("INSERT INTO Personality VALUES (1, ?)", new Object[] {personality});
            db.execSQL("INSERT INTO Printer VALUES (1, 'Driver Test', 5, 1)");
            db.execSQL("INSERT INTO HardwareId VALUES (1, ?)", new Object[] {key});
            db.execSQL("INSERT INTO PrinterHardwareId VALUES (1, 1)");
        }
    }

    /** What the printer with this device ID (CMD) receives for a 120x80 JPEG photo of colour 0x3366cc. */
    private static byte[] printPhoto(String cmd) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Test;CMD:" + cmd + ";MDL:Driver Test;CLS:PRINTER;")) {
            PrinterSession session = new PrinterSession(PrinterFactory2.createDriver(
                    PrinterFactory2.createNetworkPrinter("127.0.0.1", null), "en"));
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(TestFiles.jpeg("photo.jpg")));
            EmailDocxSource source = SourceFactory.createSource(context, intent);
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

    @Test
    public void splStandInGetsThePhotoBands() throws Exception {
        addToDatabase("SPL3");
        assertTrue(photoPixels(printPhoto("PJL")) > 1000);
    }

    @Test
    public void hbplAioFromTheDatabase() throws Exception {
        addToDatabase("FX_AIO");
        String head = head(printPhoto("PJL"));
        assertTrue(head, head.contains("@PJL ENTER LANGUAGE=HBPL"));
    }

    @Test
    public void hbplSfpFromTheDatabase() throws Exception {
        addToDatabase("FX_SFP");
        String head = head(printPhoto("PJL"));
        assertTrue(head, head.contains("@PJL ENTER LANGUAGE=HBPL"));
    }
}
