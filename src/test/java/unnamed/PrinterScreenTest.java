/*
 * Drives the printer selection screen under Robolectric against a simulated single-host Wi-Fi
 * network and the real discovery service running in the same process. The @Before method fakes the
 * connectivity and DHCP state, and open() creates the service and registers its binder before
 * setting up the activity, so the screen's bind reaches that instance. Tests that need printers in
 * the list seed them with stored() before calling open(). Adds, connects and refreshes finish
 * later and post back to the paused main looper, so awaitStored() and await() poll by idling that
 * looper. The @After method tears the screen down, unbinds the service and clears the system
 * properties the tests set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import android.view.Menu;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syveza.print.discovery.DELLPRINTDiscoveryService;
import com.syveza.printApp.PrinterSelectionActivity;
import com.syveza.printApp.ui.AddPrinterDialog;
import com.syveza.printApp.ui.CustomFontSearchView;
import com.syveza.printApp.ui.IPEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The printer screen (PrinterSelectionActivity) on a Wi-Fi network that is this machine (127.0.0.1/32):
 * it finds the loopback printer through the discovery service, adds one by IP address through the add
 * dialog and one by file path; each lands in the app's printer store. It sorts and searches its list,
 * deletes a printer on long press, makes a tapped one current, and says why an address was refused.
 * discovery.groupAddress keeps the multicast and broadcast probes on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrinterScreenTest {
    /**
     * The binding in open() is registered for an intent with this action and the app's package, so
     * only a bind request equal to that pair reaches the created service.
     */
    private static final String DISCOVERY_ACTION = "com.syveza.print.discovery.DISCOVERY_SERVICE";
    /**
     * Set only by open(); close() treats null as a test that never opened the screen, and then it
     * also skips the service unbind.
     */
    private ActivityController<PrinterSelectionActivity> screen;
    /**
     * Created in open() before the screen, so it is non-null whenever screen is.
     */
    private DELLPRINTDiscoveryService service;
    /**
     * The same intent is used for creating, binding and unbinding the service.
     */
    private Intent bind;

    @Before
    public void wifiOnThisMachine() {
        // Every test starts with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        System.setProperty("discovery.groupAddress", "127.0.0.1");
        Application app = RuntimeEnvironment.getApplication();
        // Reports an active, available, connected Wi-Fi network (subtype 0).
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007f;   // 127.0.0.1, first byte lowest
        dhcp.netmask = -1;
        // The screen and service read this DHCP info through WifiManager.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    @After
    public void close() {
        if (screen != null) {
            // Reverses the lifecycle that setup() ran, so the screen is destroyed before its
            // service is unbound.
            screen.pause().stop().destroy();
            service.onUnbind(bind);   // as the system does when the screen, its only client, unbinds
        }
        // Both properties are set per test, so clearing them keeps one test's settings out of the
        // next; discovery.groupAddress is instead set again before every test.
        System.clearProperty("printapp.allowsFilePrinters");
        System.clearProperty("printapp.discoveryProtocols");
    }

    /** Opens the screen with the discovery service running the probes of the given protocol bits (0: none). */
    private PrinterSelectionActivity open(int discoveryProtocols) {
        // Set before the service is created below, so the new service already sees this value.
        System.setProperty("printapp.discoveryProtocols", Integer.toString(discoveryProtocols));
        // The system binds the discovery service (manifest, process :printerDiscovery) for the intent it declares.
        Application app = RuntimeEnvironment.getApplication();
        // setPackage makes the intent explicit to this app.
        bind = new Intent(DISCOVERY_ACTION).setPackage(app.getPackageName());
        // create() runs the service's onCreate; the service is bound below, never started.
        service = Robolectric.buildService(DELLPRINTDiscoveryService.class, bind).create().get();
        // Hands the binder from onBind to the shadow application, so a matching bindService
        // connects in-process to this very instance instead of a separate process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, DELLPRINTDiscoveryService.class), service.onBind(bind));
        // setup() runs create, start, postCreate, resume and visible, so the screen is showing and
        // has asked for the binding when this returns.
        screen = Robolectric.buildActivity(PrinterSelectionActivity.class).setup();
        return screen.get();
    }

    /** Runs the main looper until the store holds a printer at the address; that printer, or null after 20 s. */
    private static PrinterSession awaitStored(String address) throws InterruptedException {
        PrinterManager store = PrintAppImpl.getPrinterStore();
        // A wall-clock deadline, because the background threads doing the work run in real time,
        // not on Robolectric's scheduler.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Runs every task posted to the main looper, so results handed back from background
            // threads reach the store before it is scanned.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < store.getPrinterCount(); i++) {
                PrinterSession printer = store.getPrinter(i);
                // Calling equals on the argument keeps a printer with a null address from
                // throwing; the scan covers every stored printer on each pass.
                if (address.equals(printer.getConnection().getPrinter().getAddress())) {
                    return printer;
                }
            }
            // The pause lets background threads make progress between passes.
            Thread.sleep(20);
        }
        // A null result makes the callers' assertNotNull fail with its message.
        return null;
    }

    @Test
    public void findsTheLoopbackPrinter() throws Exception {
        try (LoopbackPrinter printer = new LoopbackPrinter(
                "MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;")) {
            // Only this test turns discovery probes on; with no add by hand, the printer can reach
            // the store only through discovery.
            open(15);
            assertNotNull("the screen found the printer", awaitStored("127.0.0.1"));
        }
    }

    @Test
    public void addsAPrinterByIpAddress() throws Exception {
        // The six bytes the loopback printer answers with as its node status; the expected MAC
        // text formats each as two lowercase hex digits joined by colons, e.g. 0x1b gives 1b and
        // 0x00 gives 00.
        try (LoopbackPrinter printer = new LoopbackPrinter(
                "MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;")
                .nodeStatus(new byte[] {0x00, 0x1b, 0x2c, 0x3d, 0x4e, 0x5f})) {
            // 0 keeps discovery off, so the printer can come only from the dialog.
            PrinterSelectionActivity activity = open(0);
            shadowOf(activity).clickMenuItem(R.id.add_printer);
            // getLatestDialog returns the dialog that the menu click showed.
            AddPrinterDialog dialog = (AddPrinterDialog) ShadowDialog.getLatestDialog();
            ((IPEditText) dialog.findViewById(R.id.edit)).setText("127.0.0.1");
            // The add finishes in the background, hence awaitStored rather than an immediate
            // check.
            dialog.getAddButton().performClick();
            PrinterSession added = awaitStored("127.0.0.1");
            assertNotNull("the printer was added", added);
            // the MAC address its NetBIOS node status gave, as the adder keeps it
            assertEquals("00:1b:2c:3d:4e:5f", ((NetworkPrinter) added.getConnection().getPrinter()).getMacAddress());
        }
    }

    @Test
    public void typingOverASelectedSegmentReplacesIt() {
        PrinterSelectionActivity activity = open(0);
        shadowOf(activity).clickMenuItem(R.id.add_printer);
        IPEditText ip = (IPEditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit);
        ip.setText("127.0.0.100");
        // the user selects the last segment's three digits and types 2 over them
        IPEditText.getSegments(ip)[3].getText().replace(0, 3, "2");
        // Replacing characters 0 to 3 of the segment 100 with 2 leaves the segment 2, so the whole
        // address becomes 127.0.0.2.
        assertEquals("127.0.0.2", ip.getText());
    }

    @Test
    public void addsAPrinterByFilePath() throws Exception {
        // File printers can be added only with this property set; close() clears it again.
        System.setProperty("printapp.allowsFilePrinters", "true");
        // The printer subdirectory is not created here, so the add has to cope with a parent
        // directory that does not exist yet.
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "printer/out.prn").getAbsolutePath();
        PrinterSelectionActivity activity = open(0);
        // Adds through the screen's monitor directly, with no dialog.
        PrinterSelectionActivity.getPrinterMonitor(activity).addPrinterAsync(path);
        assertNotNull("the file printer was added", awaitStored(path));
    }

    @Test
    public void showsTheKeptFilePrinterReady() throws Exception {
        System.setProperty("printapp.allowsFilePrinters", "true");
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out.prn").getAbsolutePath();
        // the current printer kept from an earlier run, as the store restores it
        PrintAppImpl.getPrinterStore().setCurrentPrinter(new PrinterSession(PrinterFactory.createDriver(
                PrinterFactory.createFilePrinter(path, path), "en")));
        // The screen opens with that printer already current, so the test needs no tap.
        PrinterSelectionActivity activity = open(0);
        TextView status = (TextView) activity.findViewById(R.id.currentPrinterStatus);
        // Both parts must hold in the same pass: the view is connected and the status line shows
        // the err_code_507 text.
        assertTrue(await(() -> PrinterSelectionActivity.getCurrentPrinterView(activity).isConnected()
                && activity.getString(R.string.err_code_507).equals(status.getText().toString())));
    }

    /** A printer in the app's store, as one kept from an earlier run (initialized) or only seen so far. */
    private static PrinterSession stored(String address, String name, boolean initialized) {
        // A network printer built the same way the store would build one, so the screen lists it
        // as soon as it opens.
        PrinterSession printer = new PrinterSession(PrinterFactory.createDriver(
                PrinterFactory.createNetworkPrinter(address, name), "en"));
        printer.setInitialized(initialized);
        // Saved before open(), so the screen's first list already includes it.
        PrintAppImpl.getPrinterStore().savePrinter(printer);
        return printer;
    }

    /** Runs the main looper until the condition holds (at most 20 s); whether it does. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The same wall-clock polling as awaitStored; the condition is tested right after each
        // idle, so it sees UI changes posted during that pass.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The names of the printers the screen's list shows, top to bottom. */
    private static List<String> listed(PrinterSelectionActivity activity) {
        List<String> names = new ArrayList<>();
        // Reads the adapter rather than the ListView's children, so it works without the list
        // being laid out.
        for (int i = 0; i < activity.getPrinterListAdapter().getCount(); i++) {
            names.add(((PrinterSession) activity.getPrinterListAdapter().getItem(i)).getConnection().getPrinter()
                    .getPrinterName());
        }
        return names;
    }

    /** The screen's action bar menu, as the system creates it. */
    private static Menu menu(PrinterSelectionActivity activity) {
        // Building the menu here and calling onCreateOptionsMenu gives the tests the action views
        // (sort spinner, search view) that the screen installs.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void sortsByTheChosenOrder() throws Exception {
        stored("127.0.0.2", "Alpha", false);
        stored("127.0.0.3", "Beta", true);
        PrinterSelectionActivity activity = open(0);
        // Alpha is only seen and Beta is kept, yet the default order puts Alpha first.
        assertEquals(Arrays.asList("Alpha", "Beta"), listed(activity));
        Spinner sort = (Spinner) menu(activity).findItem(R.id.sortby).getActionView();
        int position = 0;
        // Finds the entry by its label rather than a fixed index, so the order of the spinner's
        // entries doesn't matter.
        while (!"Recently used".equals(sort.getAdapter().getItem(position).toString())) {
            position++;
        }
        sort.setSelection(position);   // the user picks it; the spinner tells its listener
        // Calling the listener directly delivers the choice at once; the position is passed both
        // as position and as row id.
        sort.getOnItemSelectedListener().onItemSelected(sort, sort.getSelectedView(), position, position);
        // Re-sorting may land through a posted update, so the check polls; the kept printer, Beta,
        // moves to the top.
        assertTrue(await(() -> listed(activity).equals(Arrays.asList("Beta", "Alpha"))));
    }

    @Test
    public void searchesThePrintersByName() throws Exception {
        stored("127.0.0.2", "Alpha", true);
        stored("127.0.0.3", "Beta", true);
        PrinterSelectionActivity activity = open(0);
        CustomFontSearchView search = (CustomFontSearchView) menu(activity).findItem(R.id.search_view).getActionView();
        // The lowercase query bet must still match Beta.
        search.queryEditText.setText("bet");
        assertTrue(await(() -> listed(activity).equals(Arrays.asList("Beta"))));
        search.queryEditText.setText("gamma");
        // No name contains gamma, so the list empties, and that empty result is also what raises
        // the toast checked next.
        assertTrue(await(() -> listed(activity).isEmpty()));
        assertEquals(activity.getString(R.string.toast_no_printer_matches), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesAPrinterByLongPress() throws Exception {
        PrinterSession alpha = stored("127.0.0.2", "Alpha", true);
        PrinterSession beta = stored("127.0.0.3", "Beta", true);
        PrinterSelectionActivity activity = open(0);
        ListView list = activity.getListView();
        // Makes the list create its row views from the adapter; getChildAt returns rows only after
        // this.
        shadowOf(list).populateItems();
        // Row 0 is Alpha, the first in the default order.
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_view).performClick();   // "Remove printer"
        // The removal shows at once, without polling.
        assertEquals(Arrays.asList("Beta"), listed(activity));
        assertFalse("no longer kept as the user's printer", alpha.isInitialized());
        assertEquals(activity.getString(R.string.toast_printer_deleted_fmt, alpha.getDisplayName()),
                ShadowToast.getTextOfLatestToast());

        // after a restart only Beta comes back
        AtomicReference<String> done = new AtomicReference<>();
        // The test counts onLoadStart as the save having finished and onLoadEnd as failure; the
        // shared reference keeps whichever call came last.
        PrintAppImpl.getPrinterStore().save(new LoadCallbacks() {
            @Override public void onLoadStart() { done.set("saved"); }
            @Override public void onLoadEnd() { done.set("failed"); }
        });
        assertTrue(await(() -> "saved".equals(done.get())));
        // A fresh manager reads back what the save wrote, as after a restart.
        PrinterManager restarted = new PrinterManager(activity);
        // The same reference is reused; onScanStart marks the restore as done.
        restarted.restorePrinters(new ScanCallbacks() {
            @Override public void onScanStart() { done.set("restored"); }
            @Override public void onScanEnd() { done.set("failed"); }
        });
        assertTrue(await(() -> "restored".equals(done.get())));
        assertEquals(1, restarted.getPrinterCount());
        assertEquals(beta, restarted.getPrinter(0));
    }

    @Test
    public void makesTheTappedPrinterCurrent() throws Exception {
        try (LoopbackPrinter printer = new LoopbackPrinter(
                "MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;")) {
            // Only seen so far, with a printer answering at its address so the tap can connect.
            PrinterSession laserJet = stored("127.0.0.1", "LaserJet", false);
            PrinterSelectionActivity activity = open(0);
            ListView list = activity.getListView();
            shadowOf(list).populateItems();
            // The only row, LaserJet.
            list.getChildAt(0).performClick();
            // Compared by identity: the store must make this very session current, not a copy.
            assertTrue(await(() -> PrintAppImpl.getPrinterStore().getCurrentPrinter() == laserJet));
            assertEquals(laserJet, PrinterSelectionActivity.getCurrentPrinterView(activity).getPrinterConnection());
            // The name view shows the stored name, not the model from the device ID.
            assertEquals("LaserJet", ((TextView) activity.findViewById(R.id.currentPrinterNameView))
                    .getText().toString());
        }
    }

    @Test
    public void tellsWhyAPrinterWasNotAdded() throws Exception {
        PrinterSelectionActivity activity = open(0);
        shadowOf(activity).clickMenuItem(R.id.add_printer);
        AddPrinterDialog dialog = (AddPrinterDialog) ShadowDialog.getLatestDialog();
        ((IPEditText) dialog.findViewById(R.id.edit)).setText("127.0.0.300");
        dialog.getAddButton().performClick();
        assertEquals(activity.getString(R.string.toast_invalid_ip), ShadowToast.getTextOfLatestToast());

        // no printer answers at this address (its MAC stays unknown): code 2
        ((IPEditText) dialog.findViewById(R.id.edit)).setText("127.0.0.1");
        // No loopback printer runs in this test, so nothing answers at this address.
        dialog.getAddButton().performClick();
        assertTrue(await(() -> activity.getString(R.string.toast_addprinter_failure)
                .equals(ShadowToast.getTextOfLatestToast())));

        // a file printer whose path can't be written (its parent is a file): code 2 again
        System.setProperty("printapp.allowsFilePrinters", "true");
        File file = new File(activity.getCacheDir(), "plain");
        // Makes plain a regular file, so out.prn below it can't be created.
        file.createNewFile();
        // Clears the failure toast left by the IP attempt, so the await can pass only on a toast
        // from this file add.
        ShadowToast.reset();
        PrinterSelectionActivity.getPrinterMonitor(activity).addPrinterAsync(file.getPath() + "/out.prn");
        assertTrue(await(() -> activity.getString(R.string.toast_addprinter_failure)
                .equals(ShadowToast.getTextOfLatestToast())));
        // None of the three refused adds left a printer in the store.
        assertEquals(0, PrintAppImpl.getPrinterStore().getPrinterCount());
    }
}
