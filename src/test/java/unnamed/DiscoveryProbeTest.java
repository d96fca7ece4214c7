package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The discovery probes (PrinterDiscoverer, protocols chosen by printapp.discoveryProtocols) each report the
 * printer that answers them on this machine: mDNS/DNS-SD, WS-Discovery, and BJNP (sent by the SNMP probe).
 * The device's network is 127.0.0.1/32 and discovery.groupAddress points the multicast groups at 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryProbeTest {
    /**
     * Filled on the discoverer's callback thread and read by discover. Every access holds this
     * list's monitor, and each add is followed by notifyAll to wake the waiting test.
     */
    private final List<Printer2> found = new ArrayList<>();
    private PrinterDiscoverer discoverer;
    /**
     * The current test's loopback responder, closed only after the discoverer is stopped.
     */
    private Closeable printer;

    @Before
    public void loopbackNetwork() {
        // Set before discover builds a discoverer, so the multicast probes are aimed at 127.0.0.1.
        System.setProperty("discovery.groupAddress", "127.0.0.1");
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007f;   // 127.0.0.1, first byte lowest
        dhcp.netmask = -1;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    @After
    public void stop() throws IOException {
        // The discoverer stops before the responder closes, and the protocol property is cleared
        // so the next test chooses its own.
        if (discoverer != null) {
            discoverer.stopDiscovery();
        }
        if (printer != null) {
            printer.close();
        }
        System.clearProperty("printapp.discoveryProtocols");
    }

    /** Runs the probes of the given protocol bits; the first printer reported, or null after 10 s. */
    private Printer2 discover(int protocols) throws InterruptedException {
        // Protocol bits as these tests use them: 4 for mDNS, 8 for WS-Discovery, and 2 for the
        // SNMP probe that sends BJNP. The property is set before the discoverer is constructed.
        System.setProperty("printapp.discoveryProtocols", Integer.toString(protocols));
        discoverer = new PrinterDiscoverer(false);
        discoverer.addListener(new DiscoveryListener() {
            @Override public void printerLocated(Printer2 located) {
                synchronized (found) {
                    found.add(located);
                    found.notifyAll();
                }
            }
            // Completion is not awaited: the wait ends on the first printer or at the deadline.
            @Override public void finished(int totalFound) { }
        });
        discoverer.startDiscovery();
        long end = System.currentTimeMillis() + 10000;
        // Waits in 100 ms slices, so the 10 s deadline is rechecked after each timeout or spurious
        // wake-up. Only the first printer reported is returned.
        synchronized (found) {
            while (found.isEmpty() && System.currentTimeMillis() < end) {
                found.wait(100);
            }
            return found.isEmpty() ? null : found.get(0);
        }
    }

    @Test
    public void mdnsReportsTheAdvertisedPrinter() throws Exception {
        // Answers on 5353, the mDNS port; the expected model name comes from the TXT record's ty=
        // value.
        printer = LoopbackPrinter.answer(5353, DiscoveryProbeTest::mdnsAnswer);
        Printer2 located = discover(4);
        assertNotNull("a printer was reported", located);
        assertEquals("127.0.0.1", located.getHostName());
        assertEquals("Loopback Test Printer", located.getModelName());
    }

    @Test
    public void wsDiscoveryReportsThePrintDevice() throws Exception {
        // 3702 is the WS-Discovery port; the reply echoes the probe's MessageID.
        printer = LoopbackPrinter.answer(3702, DiscoveryProbeTest::probeMatch);
        Printer2 located = discover(8);
        assertNotNull("a printer was reported", located);
        assertEquals("127.0.0.1", located.getHostName());
    }

    @Test
    public void bjnpReportsTheCanonPrinter() throws Exception {
        // 8611 is the BJNP port; bit 2 reaches it through the SNMP probe.
        printer = LoopbackPrinter.answer(8611, DiscoveryProbeTest::bjnpId);
        Printer2 located = discover(2);
        assertNotNull("a printer was reported", located);
        assertEquals("127.0.0.1", located.getHostName());
    }

    @Test
    public void statusLookupOfTheFoundPrinterKeepsTheDiscoveryRunning() throws Exception {
        // A responder built only from an IEEE 1284 device id, located through the same bit-2
        // probe.
        printer = new LoopbackPrinter("MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;");
        Printer2 located = discover(2);
        assertNotNull("a printer was reported", located);
        // Reads PrinterDiscovery's static instance by reflection, so the listener object can be
        // compared before and after the status lookup.
        Field listening = PrinterDiscovery.class.getDeclaredField("instance");   // the process-wide SNMP listener
        listening.setAccessible(true);
        Object listener = listening.get(null);
        // the status lookup the printer screen's discovery makes of each printer reported (NetworkPrinterDiscovery)
        assertTrue(PrinterFactory.createDriver(located, "en").isOnline());
        // The same object afterwards shows that isOnline used the running listener rather than
        // replacing it.
        assertSame("the discovery was not restarted", listener, listening.get(null));
    }

    @Test
    public void queryCountsOnlyTheKnownAnswersItCarries() throws Exception {
        // 30 cached printers' PTR records do not all fit in a query's 960 bytes.
        DnsMessage query = DnsMessage.create(1);
        // Type 12 is PTR and class 1 is IN.
        query.addQuestion(new DnsQuestion("_pdl-datastream._tcp.local", 12, 1));
        List<DnsRecord> known = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Each known answer is encoded with this class's record and name helpers, then parsed
            // back into a DnsRecord.
            record(new DataOutputStream(bytes), "_pdl-datastream._tcp.local", 12, name("Printer" + i + "._pdl-datastream._tcp.local"));
            known.add(DnsRecord.read(new DnsMessageReader(bytes.toByteArray(), 0)));
        }
        query.addAnswers(known);
        // Round-trips through bytes, so the assertion sees the answer count the encoded header
        // declares rather than the list held in memory.
        DnsMessage sent = DnsMessage.parse(new DnsMessageReader(query.toBytes(-1), 0));
        // Answers are kept in order until the room runs out, Printer0 to Printer11, and the count
        // covers only those.
        assertEquals("the answers that fit", 12, sent.getAnswers().size());
        assertEquals("Printer11._pdl-datastream._tcp.local", ((PtrRecord) sent.getAnswers().get(11)).getTarget());
    }

    /** PTR, SRV, TXT (ty=) and A records of one _pdl-datastream service at 127.0.0.1. */
    private static byte[] mdnsAnswer(byte[] query) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // DNS header: id 0, flags, then the question, answer, authority and additional counts.
            // No question is echoed and four answers follow; the query itself is never read.
            out.writeShort(0);
            out.writeShort(0x8400);                         // response, authoritative
            out.writeShort(0);
            out.writeShort(4);
            out.writeShort(0);
            out.writeShort(0);
            String service = "Loopback._pdl-datastream._tcp.local";
            // PTR from the service type to the instance name.
            record(out, "_pdl-datastream._tcp.local", 12, name(service));
            ByteArrayOutputStream srv = new ByteArrayOutputStream();
            // SRV data: priority 0 and weight 0, then the port, then the target host.
            new DataOutputStream(srv).write(new byte[] {0, 0, 0, 0, 0x23, (byte) 0x8c});   // priority, weight, 9100
            srv.write(name("loopback.local"));
            record(out, service, 33, srv.toByteArray());
            byte[] ty = "ty=Loopback Test Printer".getBytes(StandardCharsets.US_ASCII);
            ByteArrayOutputStream txt = new ByteArrayOutputStream();
            // TXT data is a series of length-prefixed strings; here just one, whose ty= key
            // carries the model name.
            txt.write(ty.length);
            txt.write(ty);
            record(out, service, 16, txt.toByteArray());
            record(out, "loopback.local", 1, new byte[] {127, 0, 0, 1});
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void record(DataOutputStream out, String owner, int type, byte[] data) throws IOException {
        // The owner name is written uncompressed, followed by class IN, a 120 s TTL and the data
        // length, then the data.
        out.write(name(owner));
        out.writeShort(type);
        out.writeShort(1);
        out.writeInt(120);
        out.writeShort(data.length);
        out.write(data);
    }

    private static byte[] name(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each label becomes a length byte and its ASCII bytes, ended by a zero byte:
        // loopback.local gives 8, loopback, 5, local, 0, which is sixteen bytes.
        for (String label : name.split("\\.")) {
            out.write(label.length());
            out.writeBytes(label.getBytes(StandardCharsets.US_ASCII));
        }
        out.write(0);
        return out.toByteArray();
    }

    /** A ProbeMatch for the probe's MessageID, advertising a print device. */
    private static byte[] probeMatch(byte[] probe) {
        // The MessageID is copied into RelatesTo so the reply can be tied to its probe; a datagram
        // without one gets null.
        Matcher id = Pattern.compile("<wsa:MessageID>([^<]+)</wsa:MessageID>")
                .matcher(new String(probe, StandardCharsets.UTF_8));
        if (!id.find()) {
            return null;
        }
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\""
                + " xmlns:wsa=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\""
                + " xmlns:wsd=\"http://schemas.xmlsoap.org/ws/2005/04/discovery\""
                + " xmlns:wprt=\"http://schemas.microsoft.com/windows/2006/08/wdp/print\">"
                + "<soap:Header><wsa:RelatesTo>" + id.group(1) + "</wsa:RelatesTo></soap:Header>"
                + "<soap:Body><wsd:ProbeMatches><wsd:ProbeMatch>"
                + "<wsd:Types>wprt:PrintDeviceType</wsd:Types>"
                + "</wsd:ProbeMatch></wsd:ProbeMatches></soap:Body></soap:Envelope>")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** The BJNP get-id reply: header (printer, command 0x30) and the length-prefixed IEEE 1284 id. */
    private static byte[] bjnpId(byte[] request) {
        // Anything shorter than the 16-byte header, or without command 0x30 in byte 5, gets null.
        if (request.length < 16 || request[5] != 0x30) {
            return null;
        }
        byte[] id = "MFG:Canon;CMD:PCL,PCLXL;MDL:iR Loopback;CLS:PRINTER;".getBytes(StandardCharsets.US_ASCII);
        byte[] reply = new byte[16 + 2 + id.length];
        // Copying the request header returns its other fields unchanged; only byte 4 is then
        // rewritten.
        System.arraycopy(request, 0, reply, 0, 16);
        reply[4] = (byte) 0x81;
        // The length counts the 2-byte prefix plus the id and is written big-endian twice, in
        // header bytes 14 and 15 and as the prefix at 16 and 17. For example, a 50-byte id gives
        // 52, written as bytes 0x00 0x34.
        int payload = 2 + id.length;
        reply[14] = (byte) (payload >> 8);
        reply[15] = (byte) payload;
        reply[16] = (byte) (payload >> 8);
        reply[17] = (byte) payload;
        System.arraycopy(id, 0, reply, 18, id.length);
        return reply;
    }
}
