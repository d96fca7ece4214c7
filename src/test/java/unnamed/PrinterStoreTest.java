package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved printers and the current printer are kept across a restart of the app (PrinterManager's file, read back
 *  through PersistenceHelper and the app's persister, DefaultJobStorage). */
@RunWith(RobolectricTestRunner.class)
public class PrinterStoreTest {

    private static PrinterSession printer(String address) {
        return new PrinterSession(PrinterFactory.createDriver(
                PrinterFactory.createNetworkPrinter(address, "Model " + address), "en"));
    }

    /** Runs the main looper until a callback has reported. */
    private static String await(AtomicReference<String> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void savedPrintersAndTheCurrentOneComeBackAfterARestart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrinterSession first = printer("127.0.0.1");
        first.setInitialized(true);   // one the user has used; printers only discovered are not kept
        PrinterSession current = printer("127.0.0.2");
        assertNotEquals(first, current);

        // the app's own store (PrintAppImpl.onAppCreate), as PrinterSelectionActivity saves it
        PrinterManager store = PrintAppImpl.getPrinterStore();
        store.savePrinter(first);
        store.setCurrentPrinter(current);
        final AtomicReference<String> saved = new AtomicReference<>();
        store.save(new LoadCallbacks() {
            @Override public void onLoadStart() { saved.set("ok"); }
            @Override public void onLoadEnd() { saved.set("failed"); }
        });
        assertEquals("ok", await(saved));

        // a restart: PrintAppImpl.onAppCreate makes a new store and restores it
        PrinterManager restarted = new PrinterManager(context);
        final AtomicReference<String> restored = new AtomicReference<>();
        restarted.restorePrinters(new ScanCallbacks() {
            @Override public void onScanStart() { restored.set("ok"); }
            @Override public void onScanEnd() { restored.set("failed"); }
        });
        assertEquals("ok", await(restored));
        assertEquals(2, restarted.getPrinterCount());
        assertEquals(first, restarted.getPrinter(0));
        assertEquals(current, restarted.getCurrentPrinter());
    }

    @Test
    public void aRecordOfAnUnknownClassLeavesTheNextPrinterReadable() throws Exception {
        RuntimeEnvironment.getApplication();   // the app installs its persister
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        DataWriter out = new DataWriter(saved);
        out.writeBoolean(true);                 // a record whose class this app does not have
        out.writeString("RemovedPrinter");
        out.writeInt(2);
        out.write(new byte[] {1, 2});
        PersistenceHelper.writePersistable(PrinterFactory.createNetworkPrinter("127.0.0.3", "Model"), out);
        DataReader in = new DataReader(new ByteArrayInputStream(saved.toByteArray()));
        assertNull(PersistenceHelper.readPersistable(in));
        assertEquals("127.0.0.3", ((AbstractPrinter) PersistenceHelper.readPersistable(in)).address);
    }
}
