package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;

import com.syveza.print.discovery.DELLPRINTDiscoveryService;
import com.syveza.printApp.PrinterSelectionActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Print from the app to a USB printer: the printer is plugged in after the app started (attach
 * broadcast, permission granted), the printer screen's discovery service (its USB probe) lists it,
 * the user taps it, and a job's printer language reaches the printer's bulk OUT endpoint, which the
 * USB host fake below records.
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = UsbPrintTest.RecordingUsbConnection.class)
public class UsbPrintTest {
    static final String DEVICE_ID = "MFG:Generic;CMD:PJL,PCLXL;MDL:PCL XL Printer;CLS:PRINTER;";

    /** USB host fake: answers the printer class requests and records what is sent in bulk transfers. */
    @Implements(UsbDeviceConnection.class)
    public static class RecordingUsbConnection {
        static final ByteArrayOutputStream received = new ByteArrayOutputStream();

        @Implementation
        protected boolean claimInterface(UsbInterface iface, boolean force) {
            return true;
        }

        @Implementation
        protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
            if (requestType == 0xA1 && request == 0) {          // GET_DEVICE_ID
                byte[] id = DEVICE_ID.getBytes(StandardCharsets.ISO_8859_1);
                buffer[0] = (byte) ((id.length + 2) >> 8);
                buffer[1] = (byte) (id.length + 2);
                System.arraycopy(id, 0, buffer, 2, id.length);
                return id.length + 2;
            }
            if (requestType == 0xA1 && request == 1) {          // GET_PORT_STATUS: selected, no error
                buffer[0] = 0x18;
                return 1;
            }
            return -1;
        }

        /** The id of the last PrintStik frame sent, which the answer on the IN endpoint acknowledges. */
        static int frameId = -1;

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            if (endpoint.getDirection() != 0 && frameId >= 0) {
                buffer[offset] = 6;
                buffer[offset + 1] = 65;
                buffer[offset + 2] = (byte) frameId;
                return 8;
            }
            if (length == 8 && buffer[offset] == 22) {
                frameId = buffer[offset + 2];
            }
            synchronized (received) {
                received.write(buffer, offset, length);
                received.notifyAll();
            }
            return length;
        }
    }

    private ActivityController<PrinterSelectionActivity> screen;
    private DELLPRINTDiscoveryService service;
    private Intent bind;

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        synchronized (RecordingUsbConnection.received) {
            RecordingUsbConnection.received.reset();
        }
        RecordingUsbConnection.frameId = -1;
    }

    @After
    public void stop() {
        if (screen != null) {
            screen.pause().stop().destroy();
            service.onUnbind(bind);
        }
        System.clearProperty("printapp.discoveryProtocols");
    }

    /** A printer-class device (7/1/2) with a bulk OUT and a bulk IN endpoint. */
    private static UsbDevice printerDevice() {
        UsbInterface iface = new UsbInterface(0, 0, "printer", 7, 1, 2);
        iface.setEndpoints(new UsbEndpoint[] {new UsbEndpoint(0x01, 2, 512, 0), new UsbEndpoint(0x82, 2, 512, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "config", 0xC0, 1);
        configuration.setInterfaces(new UsbInterface[] {iface});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x03F0, 0x1234, 0, 0, 0, "HP", "LaserJet USB Test", "1.0",
                new UsbConfiguration[] {configuration}, null, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override public String getSerial(String packageName) {
                        return null;
                    }
                });
    }

    /** Plugs the printer in after the app started: the attach broadcast, with permission granted. */
    private static void attach(Context context) {
        UsbDevice device = printerDevice();
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void printerUnpluggedBeforeTheJobOpensItGivesNoChannel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        attach(context);
        UsbHost host = UsbHost.getInstance();
        unnamed.UsbDevice found = host.findDevice(0x03F0, 0x1234, DEVICE_ID, null);
        assertNotNull("the printer is found", found);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, printerDevice()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no channel to an unplugged printer", host.openChannel(found));
    }

    @Test
    public void pdfReachesTheUsbPrintStik() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        attach(context);
        // a PrintStik on USB as the app's store gives it back: the device's IDs and its port name
        UsbStikPrinter stik = new UsbStikPrinter();
        java.lang.reflect.Field config = UsbStikPrinter.class.getDeclaredField("config");
        config.setAccessible(true);
        ((UsbPrinterSpec) config.get(stik)).setDevice(0x03F0, 0x1234, DEVICE_ID, "printstik", null);
        java.lang.reflect.Field name = UsbStikPrinter.class.getDeclaredField("deviceName");
        name.setAccessible(true);
        name.set(stik, "PrintStik");
        stik.friendlyName = stik.defaultName = stik.address = "PrintStik";
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        PersistenceHelper.writePersistable(stik, new DataWriter(saved));
        Printer2 back = (Printer2) PersistenceHelper.readPersistable(new DataReader(new java.io.ByteArrayInputStream(saved.toByteArray())));
        PrinterSession session = new PrinterSession(PrinterFactory.createDriver(back, "en"));
        File pdf = new File(context.getCacheDir(), "three.pdf");
        java.nio.file.Files.write(pdf.toPath(), TestFiles.threePagePdf());
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf));
        assertNotNull("the job was queued", BasePrintApp.createJob(SourceFactory.createSource(context, intent),
                session.getConnection(), session.createJobSettings(false)));
        // PrintStik frames: the setup command (22 'Q'), then data frames (22 'P') at the bulk OUT endpoint
        String data = "";
        synchronized (RecordingUsbConnection.received) {
            long end = System.currentTimeMillis() + 30000;
            while (data.split("\u0016P", -1).length < 20 && System.currentTimeMillis() < end) {
                RecordingUsbConnection.received.wait(200);
                data = new String(RecordingUsbConnection.received.toByteArray(), StandardCharsets.ISO_8859_1);
            }
        }
        assertTrue("the setup frame was sent: " + data.length() + " bytes", data.startsWith("\u0016Q"));
        assertTrue("page data frames were sent: " + data.length() + " bytes", data.split("\u0016P", -1).length >= 20);
    }

    @Test
    public void printerScreenListsTheUsbPrinterThatPrintsThePhoto() throws Exception {
        TestFiles.installPrinterDatabase();   // a USB printer is listed only with its database entry
        Application context = RuntimeEnvironment.getApplication();
        attach(context);

        // Discovery runs its probes only on a network: the device's is 127.0.0.1/32.
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007f;
        dhcp.netmask = -1;
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        // The printer screen, with the discovery service (bound as the system binds it) running the USB probe.
        System.setProperty("printapp.discoveryProtocols", "1");
        bind = new Intent("com.syveza.print.discovery.DISCOVERY_SERVICE").setPackage(context.getPackageName());
        service = Robolectric.buildService(DELLPRINTDiscoveryService.class, bind).create().get();
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(context, DELLPRINTDiscoveryService.class), service.onBind(bind));
        screen = Robolectric.buildActivity(PrinterSelectionActivity.class).setup();
        ListView list = screen.get().getListView();
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("the screen lists the USB printer", 1, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        PrinterSession session = null;
        for (end = System.currentTimeMillis() + 20000; session == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            session = PrintAppImpl.getPrinterStore().getCurrentPrinter();
        }
        assertNotNull("the tapped printer is the current one", session);

        File jpeg = TestFiles.jpeg("photo.jpg");
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(jpeg));
        PrintSource source = SourceFactory.createSource(context, intent);
        assertNotNull("a source for the photo", source);
        assertNotNull("the job was queued", BasePrintApp.createJob(source, session.getConnection(), session.createJobSettings(false)));

        String data = "";
        synchronized (RecordingUsbConnection.received) {
            end = System.currentTimeMillis() + 20000;
            while (!data.contains(") HP-PCL XL;") && System.currentTimeMillis() < end) {
                RecordingUsbConnection.received.wait(200);
                data = new String(RecordingUsbConnection.received.toByteArray(), StandardCharsets.ISO_8859_1);
            }
        }
        assertTrue(data.substring(0, Math.min(200, data.length())), data.contains("@PJL ENTER LANGUAGE = PCLXL"));
        assertTrue(") HP-PCL XL stream header", data.contains(") HP-PCL XL;"));
    }

    @Test
    public void duplexPrinterFromTheDatabaseIsNotMonochromeOnly() throws Exception {
        TestFiles.installPrinterDatabase();
        PrinterIdentity.fromDeviceId(DEVICE_ID);   // waits until the database is in place
        // the PCL XL printer's row as a duplex printer (0x40000000) without the monochrome bit (0x20000000)
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("PrinterDatabase.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("UPDATE Printer SET Capabilities = ? WHERE Name = ?", new Object[] {0x40000005, "Generic PCL XL Printer"});
        db.close();
        assertFalse(PrinterIdentity.fromDeviceId(DEVICE_ID).hasMonochrome());
    }
}
