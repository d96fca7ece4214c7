/*
 * Restores a Bluetooth or Wi-Fi Direct printer through the app's persistence, queues a photo or
 * PDF share to it, and waits for its bytes to arrive at the other end of the connection. Two
 * Robolectric shadows replace platform classes: RecordingBluetoothSocket collects every byte
 * written to an RFCOMM socket in one shared buffer and wakes waiting threads, and PrinterPeer
 * answers P2P discovery and connection by posting callbacks and broadcasts to the main looper.
 * setUp clears the buffer and sets up storage, fonts, permissions and network state for each test.
 * The Bluetooth tests block on the buffer's monitor, while the Wi-Fi Direct test idles the main
 * looper so the posted callbacks run.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiP2pManager;

/**
 * Print from the app over Bluetooth and over Wi-Fi Direct. Each printer comes back from the app's
 * store (as after a restart), a photo job is queued to it, and its bytes reach the stand-in: a
 * recording RFCOMM socket for Bluetooth; for Wi-Fi Direct a P2P framework fake whose printer peer
 * forms a group with its owner at 127.0.0.1, where LoopbackPrinter takes the job on raw 9100.
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ConnectionPrintTest.RecordingBluetoothSocket.class, ConnectionPrintTest.PrinterPeer.class})
public class ConnectionPrintTest {
    // Address of the single peer the P2P shadow offers; only a connection to it forms a group.
    static final String PEER = "02:11:22:33:44:55";

    /** Bluetooth stand-in: every RFCOMM connection opens, and what is written to it is recorded. */
    @Implements(BluetoothSocket.class)
    public static class RecordingBluetoothSocket {
        /**
         * Static, so it is shared by every socket and every test. setUp clears it, and all access
         * is synchronized on it, the same monitor the tests wait on.
         */
        static final ByteArrayOutputStream received = new ByteArrayOutputStream();

        /**
         * Connecting always succeeds at once, with no remote device.
         */
        @Implementation
        protected void connect() {
        }

        @Implementation
        protected InputStream getInputStream() {
            // Reads see end of stream at once, so no printer replies ever arrive.
            return new ByteArrayInputStream(new byte[0]);
        }

        @Implementation
        protected OutputStream getOutputStream() {
            return new OutputStream() {
                @Override public void write(int b) {
                    // Single bytes go through the array write, so every write is recorded and
                    // signalled the same way.
                    write(new byte[] {(byte) b}, 0, 1);
                }
                @Override public void write(byte[] b, int off, int len) {
                    synchronized (received) {
                        received.write(b, off, len);
                        // Wakes test threads waiting on the buffer so they re-check what has
                        // arrived.
                        received.notifyAll();
                    }
                }
            };
        }

        /**
         * Closing does nothing, so the recorded bytes stay.
         */
        @Implementation
        protected void close() {
        }
    }

    /**
     * Wi-Fi Direct stand-in: the framework finds one peer, the printer PEER; connecting to it forms
     * a group whose owner is 127.0.0.1, announced by the connection-changed broadcast.
     */
    @Implements(WifiP2pManager.class)
    public static class PrinterPeer extends ShadowWifiP2pManager {
        /**
         * Callbacks are posted here rather than called directly, so they run only when the main
         * looper runs.
         */
        private final Handler main = new Handler(Looper.getMainLooper());

        @Implementation
        protected void stopPeerDiscovery(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
            main.post(listener::onSuccess);
        }

        @Implementation
        protected void discoverPeers(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
            // Success first, then the peers-changed broadcast that leads the app to ask for the
            // peer list.
            main.post(listener::onSuccess);
            main.post(() -> RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)));
        }

        @Implementation
        protected void requestPeers(WifiP2pManager.Channel channel, WifiP2pManager.PeerListListener listener) {
            // Every request gets a fresh list holding only the printer PEER.
            WifiP2pDevice printer = new WifiP2pDevice();
            printer.deviceAddress = PEER;
            printer.deviceName = "Wi-Fi Direct printer";
            main.post(() -> listener.onPeersAvailable(new WifiP2pDeviceList(new ArrayList<>(Collections.singletonList(printer)))));
        }

        @Implementation
        @Override
        protected void connect(WifiP2pManager.Channel channel, android.net.wifi.p2p.WifiP2pConfig config,
                WifiP2pManager.ActionListener listener) {
            // The parent shadow's connect runs first; the group is added only for PEER.
            super.connect(channel, config, listener);
            if (PEER.equals(config.deviceAddress)) {
                WifiP2pInfo info = new WifiP2pInfo();
                info.groupFormed = true;
                // The group owner is the loopback address, where the local printer listens.
                info.groupOwnerAddress = InetAddress.getLoopbackAddress();
                // Connection info is stored before the broadcast is posted, so asking for it after
                // the broadcast finds the formed group.
                setConnectionInfo(channel, info);
                // The broadcast carries a connected Wi-Fi P2P NetworkInfo.
                main.post(() -> RuntimeEnvironment.getApplication().sendBroadcast(
                        new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_NETWORK_INFO,
                                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI_P2P,
                                        0, true, NetworkInfo.State.CONNECTED))));
            }
        }
    }

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Fonts come from the DejaVu directory so pages can be rendered.
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();
        Application app = RuntimeEnvironment.getApplication();
        // Both Bluetooth permissions are granted so the app may connect and scan.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        // The active network reads as connected Wi-Fi.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        // The Wi-Fi manager is given DHCP details with a set address and an all-ones netmask (-1).
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007f;
        dhcp.netmask = -1;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        // Clears bytes left by an earlier test, under the same lock the writers use.
        synchronized (RecordingBluetoothSocket.received) {
            RecordingBluetoothSocket.received.reset();
        }
    }

    /** The printer as the app's store gives it back after a restart (PersistenceHelper with the app's persister). */
    private static PrinterSession restored(AbstractPrinter printer, String address, String name) throws Exception {
        // Fills in what the store keeps, so the restored printer has an address and names.
        printer.address = address;
        printer.friendlyName = name;
        printer.defaultName = name;
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The printer makes a round trip through bytes, and the driver is built from the restored
        // copy rather than the object passed in. Anything that isn't persisted is lost, as after a
        // restart.
        PersistenceHelper.writePersistable(printer, new DataWriter(saved));
        Printer2 back = (Printer2) PersistenceHelper.readPersistable(new DataReader(new ByteArrayInputStream(saved.toByteArray())));
        assertNotNull("the store restores the printer", back);
        // The driver is created for English and wrapped in a session that supplies the connection
        // and the job settings.
        return new PrinterSession(PrinterFactory.createDriver(back, "en"));
    }

    private static void queuePhoto(PrinterSession session) throws Exception {
        queue(session, TestFiles.jpeg("photo.jpg"), "image/jpeg");
    }

    private static void queue(PrinterSession session, java.io.File file, String type) throws Exception {
        // Built as a share of one file from another app: ACTION_SEND with the file's URI in
        // EXTRA_STREAM.
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        PrintSource source = SourceFactory.createSource(RuntimeEnvironment.getApplication(), intent);
        assertNotNull("a source for the photo", source);
        // createJob must return a job; the caller then waits for the output.
        assertNotNull("the job was queued", BasePrintApp.createJob(source, session.getConnection(), session.createJobSettings(false)));
    }

    @Test
    public void photoReachesTheBluetoothPrinter() throws Exception {
        queuePhoto(restored(new BluetoothPrinter(), "00:11:22:33:44:55", "Bluetooth printer"));
        byte[] data = new byte[0];
        synchronized (RecordingBluetoothSocket.received) {
            // Waits at most 20 s. Each wait ends on a write or after 200 ms, and then the buffer
            // is copied and checked for a JPEG end marker.
            long end = System.currentTimeMillis() + 20000;
            while (!endsJpeg(data) && System.currentTimeMillis() < end) {
                RecordingBluetoothSocket.received.wait(200);
                data = RecordingBluetoothSocket.received.toByteArray();
            }
        }
        // the Bluetooth formatter sends each page as a JPEG image of the page
        assertTrue("a JPEG page reached the socket: " + data.length + " bytes",
                data.length > 4 && (data[0] & 255) == 0xFF && (data[1] & 255) == 0xD8 && endsJpeg(data));
        // The bytes must decode as an image whose sides are each over 1000 pixels, which at 300
        // dpi is a page over 3.33 inches each way.
        Bitmap page = BitmapFactory.decodeByteArray(data, 0, data.length);
        assertNotNull("the page decodes", page);
        assertTrue("a page at 300 dpi: " + page.getWidth() + "x" + page.getHeight(), page.getWidth() > 1000 && page.getHeight() > 1000);
    }

    @Test
    public void pdfReachesThePocketPrinter() throws Exception {
        // a Bluetooth address of the pocket printers' vendors: the PocketPrint driver on its 2x3 in paper
        java.io.File pdf = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "three.pdf");
        java.nio.file.Files.write(pdf.toPath(), TestFiles.threePagePdf());
        queue(restored(new BluetoothPrinter(), "00:1F:47:33:44:55", "Pocket printer"), pdf, "application/pdf");
        int pages = 0;
        synchronized (RecordingBluetoothSocket.received) {
            // Allows up to 30 s for all three pages.
            long end = System.currentTimeMillis() + 30000;
            while (pages < 3 && System.currentTimeMillis() < end) {
                RecordingBluetoothSocket.received.wait(200);
                // Counts pages by the JPEG start marker FF D8 followed by the next marker's FF.
                // ISO-8859-1 maps each byte to one char, so the split works on the raw bytes, and
                // three images give four parts, hence the minus one.
                pages = new String(RecordingBluetoothSocket.received.toByteArray(), StandardCharsets.ISO_8859_1).split("\u00ff\u00d8\u00ff", -1).length - 1;
            }
        }
        assertTrue("every page reached the pocket printer: " + pages, pages == 3);
    }

    private static boolean endsJpeg(byte[] data) {
        // True when the last two bytes are the JPEG end-of-image marker FF D9; four bytes or fewer
        // never count.
        return data.length > 4 && (data[data.length - 2] & 255) == 0xFF && (data[data.length - 1] & 255) == 0xD9;
    }

    @Test
    public void photoReachesTheWifiDirectPrinter() throws Exception {
        // The printer's device ID lists PCLXL among its commands, and the test expects a PCL XL
        // job. The try closes the printer at the end.
        try (LoopbackPrinter printer = new LoopbackPrinter("MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet WFD Test;CLS:PRINTER;")) {
            queuePhoto(restored(new WifiDirectDevice(), PEER, "Wi-Fi Direct printer"));
            byte[] data = null;
            long end = System.currentTimeMillis() + 20000;
            while (data == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();   // the P2P framework's callbacks
                // Waits briefly for a job; null means none has come yet, so the loop runs the
                // looper again until 20 s have passed.
                data = printer.awaitJob(50);
            }
            assertNotNull("the printer received the job over the group", data);
            String text = new String(data, StandardCharsets.ISO_8859_1);
            // The job must carry the PCL XL stream header ) HP-PCL XL;, and the message shows the
            // first 200 characters.
            assertTrue(text.substring(0, Math.min(200, text.length())), text.contains(") HP-PCL XL;"));
        }
    }
}
