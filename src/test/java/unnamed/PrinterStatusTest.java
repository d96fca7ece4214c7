package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.syveza.printApp.ui.CurrentPrinterView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

/**
 * A printer's status and capabilities over SNMP: the printer session refreshes them as the printer
 * screen does (updateStatusAndCaps), and PrintSettings walks LoopbackPrinter's Printer MIB tables
 * (media paths 43.13, alerts 43.18) for the papers the job settings offer and the status shown.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrinterStatusTest {
    private static final String PRINTER = "MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;";

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    private static PrinterSession session() {
        RuntimeEnvironment.getApplication();   // the app starts: its settings name the printer interface
        return new PrinterSession(PrinterFactory.createDriver(
                PrinterFactory.createNetworkPrinter("127.0.0.1", null), "en"));
    }

    /** Waits until the session's status and capabilities refresh has run. */
    private static void awaitRefresh(PrinterSession session) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (session.isBusy() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse("the refresh ended", session.isBusy());
    }

    @Test
    public void mediaPathGivesThePapersAndDuplexOffered() throws Exception {
        // one duplex media path (type 3) in micrometres (unit 4), for sheets 290-300 mm across and
        // 400-430 mm long: A3
        String path = "1.3.6.1.2.1.43.13.4.1.";
        try (LoopbackPrinter printer = new LoopbackPrinter(PRINTER)
                .row(path + "3.1.1", new Integer32(4))
                .row(path + "5.1.1", new Integer32(430000))
                .row(path + "6.1.1", new Integer32(300000))
                .row(path + "7.1.1", new Integer32(400000))
                .row(path + "8.1.1", new Integer32(290000))
                .row(path + "9.1.1", new Integer32(3))) {
            PrinterSession session = session();
            session.updateStatusAndCaps();   // as the printer screen asks for them
            awaitRefresh(session);
            assertNotNull("the printer's capabilities", session.getPrinterCaps());
            short[] papers = session.getPrinterCaps().getPaperIds();
            assertNotNull("papers offered", papers);
            List<Short> ids = new ArrayList<>();
            for (short id : papers) {
                ids.add(id);
            }
            assertTrue("A3 and not A4: " + ids, ids.contains((short) 8) && !ids.contains((short) 9));
            assertEquals("the job's paper", 8, session.createJobSettings(false).getPaperCode());
            int duplex = 0;   // the duplex bindings offered, as the printer settings screen ors them
            for (Object option : session.getPrinterCaps().getPapers()) {
                duplex |= ((CopiesOption) option).type;
            }
            assertEquals("long and short edge duplex", 3, duplex);
        }
    }

    @Test
    public void readyPrinterReadsAsReady() throws Exception {
        try (LoopbackPrinter printer = new LoopbackPrinter(PRINTER)) {
            PrinterSession session = session();
            CurrentPrinterView view = new CurrentPrinterView(RuntimeEnvironment.getApplication());
            view.setPrinterConnection(session);   // the printer screen's current printer, no alerts
            awaitRefresh(session);
            view.refreshDisplay();
            assertEquals("The printer is ready.", ((TextView) view.findViewById(R.id.currentPrinterStatus)).getText().toString());
            assertEquals("Printer: " + session.getDisplayName(),
                    ((TextView) view.findViewById(R.id.currentPrinterDetailView)).getText().toString());
        }
    }

    @Test
    public void mostSevereAlertIsTheStatusShown() throws Exception {
        // alerts: a warning (severity 4) "input media supply low" (807), a critical one (3) "toner empty" (1101)
        String alert = "1.3.6.1.2.1.43.18.1.1.";
        try (LoopbackPrinter printer = new LoopbackPrinter(PRINTER)
                .row(alert + "2.1.1", new Integer32(4))
                .row(alert + "7.1.1", new Integer32(807))
                .row(alert + "8.1.1", new OctetString("Tray 2 low"))
                .row(alert + "2.1.2", new Integer32(3))
                .row(alert + "7.1.2", new Integer32(1101))
                .row(alert + "8.1.2", new OctetString("Toner empty"))) {
            PrinterSession session = session();
            Context context = RuntimeEnvironment.getApplication();
            // the printer screen's current printer: it asks for a refresh, then shows the status it got
            CurrentPrinterView view = new CurrentPrinterView(context);
            view.setPrinterConnection(session);
            awaitRefresh(session);
            view.refreshDisplay();
            assertEquals(context.getString(R.string.err_code_1101),
                    ((TextView) view.findViewById(R.id.currentPrinterStatus)).getText().toString());
        }
    }
    @Test
    public void papersAreTheSameWhenTheScreenAsksTwiceAtOnce() throws Exception {
        // a media path from 50 x 50 mm to 500 x 1200 mm: most papers
        String path = "1.3.6.1.2.1.43.13.4.1.";
        try (LoopbackPrinter printer = new LoopbackPrinter(PRINTER)
                .row(path + "3.1.1", new Integer32(4))
                .row(path + "5.1.1", new Integer32(1200000))
                .row(path + "6.1.1", new Integer32(500000))
                .row(path + "7.1.1", new Integer32(50000))
                .row(path + "8.1.1", new Integer32(50000))
                .row(path + "9.1.1", new Integer32(3))) {
            PrinterSession alone = session();
            alone.updateStatusAndCaps();
            awaitRefresh(alone);
            short[] papers = alone.getPrinterCaps().getPaperIds();
            for (int run = 0; run < 3; run++) {
                PrinterSession session = session();
                CountDownLatch refreshed = new CountDownLatch(2);
                session.addListener(new PrinterStateListener() {
                    @Override public void onPrinterChanged(PrinterSession p, boolean reachable) { }
                    @Override public void onPrinterAdded(PrinterSession p) { }
                    @Override public void onPrinterRemoved(PrinterSession p) { refreshed.countDown(); }
                });
                // the printer screen's current printer asks for a refresh, and so does its rescan
                new CurrentPrinterView(RuntimeEnvironment.getApplication()).setPrinterConnection(session);
                session.updateStatusAndCaps();
                assertTrue("both status refreshes ran", refreshed.await(20, TimeUnit.SECONDS));
                awaitRefresh(session);
                assertArrayEquals(papers, session.getPrinterCaps().getPaperIds());
            }
        }
    }
}
