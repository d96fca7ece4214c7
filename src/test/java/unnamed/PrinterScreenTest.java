package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.syveza.print.discovery.DELLPRINTDiscoveryService;
import com.syveza.printApp.PrinterSelectionActivity;
import com.syveza.printApp.ui.AddPrinterDialog;
import com.syveza.printApp.ui.IPEditText;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The printer screen (PrinterSelectionActivity) on a Wi-Fi network that is this machine (127.0.0.1/32):
 * it finds the loopback printer through the discovery service, adds one by IP address through the add
 * dialog and one by file path; each lands in the app's printer store. discovery.groupAddress keeps the
 * multicast and broadcast probes on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrinterScreenTest {
    private static final String DISCOVERY_ACTION = "com.syveza.print.discovery.DISCOVERY_SERVICE";
    private ActivityController<PrinterSelectionActivity> screen;
    private DELLPRINTDiscoveryService service;
    private Intent bind;

    @Before
    public void wifiOnThisMachine() {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        System.setProperty("discovery.groupAddress", "127.0.0.1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007f;   // 127.0.0.1, first byte lowest
        dhcp.netmask = -1;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
            service.onUnbind(bind);   // as the system does when the screen, its only client, unbinds
        }
        System.clearProperty("printapp.allowsFilePrinters");
        System.clearProperty("printapp.discoveryProtocols");
    }

    /** Opens the screen with the discovery service running the probes of the given protocol bits (0: none). */
    private PrinterSelectionActivity open(int discoveryProtocols) {
        System.setProperty("printapp.discoveryProtocols", Integer.toString(discoveryProtocols));
        // The system binds the discovery service (manifest, process :printerDiscovery) for the intent it declares.
        Application app = RuntimeEnvironment.getApplication();
        bind = new Intent(DISCOVERY_ACTION).setPackage(app.getPackageName());
        service = Robolectric.buildService(DELLPRINTDiscoveryService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, DELLPRINTDiscoveryService.class), service.onBind(bind));
        screen = Robolectric.buildActivity(PrinterSelectionActivity.class).setup();
        return screen.get();
    }

    /** Runs the main looper until the store holds a printer at the address; that printer, or null after 20 s. */
    private static PrinterSession awaitStored(String address) throws InterruptedException {
        PrinterManager store = PrintAppImpl.getPrinterStore2();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < store.getPrinterCount(); i++) {
                PrinterSession printer = store.getPrinter(i);
                if (address.equals(printer.getConnection().getPrinter().getAddress())) {
                    return printer;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void findsTheLoopbackPrinter() throws Exception {
        try (LoopbackPrinter printer = new LoopbackPrinter(
                "MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;")) {
            open(15);
            assertNotNull("the screen found the printer", awaitStored("127.0.0.1"));
        }
    }

    @Test
    public void addsAPrinterByIpAddress() throws Exception {
        try (LoopbackPrinter printer = new LoopbackPrinter(
                "MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;")
                .nodeStatus(new byte[] {0x00, 0x1b, 0x2c, 0x3d, 0x4e, 0x5f})) {
            PrinterSelectionActivity activity = open(0);
            shadowOf(activity).clickMenuItem(R.id.add_printer);
            AddPrinterDialog dialog = (AddPrinterDialog) ShadowDialog.getLatestDialog();
            ((IPEditText) dialog.findViewById(R.id.edit)).setText("127.0.0.1");
            dialog.getAddButton().performClick();
            PrinterSession added = awaitStored("127.0.0.1");
            assertNotNull("the printer was added", added);
            // the MAC address its NetBIOS node status gave, as the adder keeps it
            assertEquals("00:1b:2c:3d:4e:5f", ((NetworkPrinter) added.getConnection().getPrinter()).getMacAddress());
        }
    }

    @Test
    public void addsAPrinterByFilePath() throws Exception {
        System.setProperty("printapp.allowsFilePrinters", "true");
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "printer/out.prn").getAbsolutePath();
        PrinterSelectionActivity activity = open(0);
        PrinterSelectionActivity.getPrinterMonitor(activity).addPrinterAsync(path);
        assertNotNull("the file printer was added", awaitStored(path));
    }
}
