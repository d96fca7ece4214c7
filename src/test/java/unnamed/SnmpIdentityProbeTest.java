package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Printer identity over SNMP: the probe asks a printer (LoopbackPrinter's agent on 127.0.0.1:161)
 * for its IEEE 1284 device ID and builds the printer's identity and languages from the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SnmpIdentityProbeTest {

    @Test
    public void deviceIdFromThePrinterGivesItsIdentity() throws Exception {
        try (LoopbackPrinter printer = new LoopbackPrinter(
                "MFG:Hewlett-Packard;CMD:PJL,PCLXL,POSTSCRIPT;MDL:LaserJet Test 400;CLS:PRINTER;")) {
            NetworkPrinterInfo info = NetworkPrinterInfo.create("127.0.0.1", "127.0.0.1", true);
            assertTrue("the printer answered", info.isOnline());
            synchronized (printer.asked) {
                assertTrue(printer.asked.toString(), printer.asked.contains(LoopbackPrinter.HP_DEVICE_ID));
            }
            PrinterIdentity identity = info.getIdentity();
            assertEquals("Hewlett-Packard LaserJet Test 400", identity.getMakeAndModel());
            // the languages of CMD as driver codes: 19 PCL XL, 18 PostScript
            List<Integer> codes = new ArrayList<>();
            for (Object command : identity.getCommands()) {
                codes.add(((CapabilityEntry) command).getCode());
            }
            assertTrue(codes.toString(), codes.contains(19) && codes.contains(18));
        }
    }
}
