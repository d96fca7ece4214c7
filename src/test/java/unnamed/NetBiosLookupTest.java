package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * NetBIOS names of a host: the node status query (NBSTAT) goes to a loopback NetBIOS responder on
 * 127.0.0.1:137 that answers with its name table; only active names of the asked type come back.
 */
@RunWith(RobolectricTestRunner.class)
public class NetBiosLookupTest {
    private DatagramSocket responder;

    @After
    public void stop() {
        if (responder != null) {
            responder.close();
        }
    }

    /** Answers each node status request with PRINTSRV<20> (active), PRINTSRV<00> and an inactive OLDNAME<20>. */
    private void startResponder() throws Exception {
        responder = new DatagramSocket(null);
        responder.setReuseAddress(true);
        responder.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 137));
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[576];
            while (!responder.isClosed()) {
                try {
                    DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                    responder.receive(request);
                    byte[] reply = nodeStatusReply(Arrays.copyOf(request.getData(), request.getLength()));
                    responder.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                } catch (Exception e) {
                    // closed
                }
            }
        }, "nbstat-responder");
        thread.setDaemon(true);
        thread.start();
    }

    private static byte[] nodeStatusReply(byte[] request) {
        ByteBuffer out = ByteBuffer.allocate(512);
        out.put(request, 0, 2);                       // transaction id
        out.putShort((short) 0x8400);                 // response, authoritative
        out.putShort((short) 0).putShort((short) 1).putShort((short) 0).putShort((short) 0);
        out.put(request, 12, 34);                     // the question's encoded name
        out.putShort((short) 0x21).putShort((short) 1).putInt(0);
        int lengthAt = out.position();
        out.putShort((short) 0);
        int start = out.position();
        out.put((byte) 3);
        name(out, "PRINTSRV", 0x20, 0x0400);
        name(out, "PRINTSRV", 0x00, 0x0400);
        name(out, "OLDNAME", 0x20, 0x0000);
        out.put(new byte[] {0x00, 0x1b, 0x2c, 0x3d, 0x4e, 0x5f});
        out.put(new byte[40]);
        out.putShort(lengthAt, (short) (out.position() - start));
        return Arrays.copyOf(out.array(), out.position());
    }

    private static void name(ByteBuffer out, String name, int suffix, int flags) {
        byte[] padded = Arrays.copyOf(name.getBytes(StandardCharsets.US_ASCII), 15);
        Arrays.fill(padded, name.length(), 15, (byte) ' ');
        out.put(padded).put((byte) suffix).putShort((short) flags);
    }

    @Test
    public void activeNamesOfTheAskedTypeAreFound() throws Exception {
        startResponder();
        NetBiosLookup.start();
        NetbiosName[] names = NetBiosLookup.lookup("127.0.0.1", 0x20, 3000);
        assertNotNull("the host answered", names);
        assertEquals(1, names.length);
        assertEquals("PRINTSRV", names[0].getName().trim());
        assertEquals(0x20, names[0].getType());
        assertNull("no names for a type the host lacks", NetBiosLookup.lookup("127.0.0.1", 0x1b, 3000));
    }

    @Test
    public void aNameReadTwiceIsTheSameEntry() throws Exception {
        ByteBuffer entry = ByteBuffer.allocate(18);
        name(entry, "PRINTSRV", 0x20, 0x0400);
        assertEquals(new NameEntry(new DataReader(new ByteArrayInputStream(entry.array()))),
                new NameEntry(new DataReader(new ByteArrayInputStream(entry.array()))));
    }

    @Test
    public void hostsThatDifferOnlyInCaseAreOneHost() {
        assertEquals(1, new HashSet<>(Arrays.asList(new NetBiosHost("FE80::1B"), new NetBiosHost("fe80::1b"))).size());
    }
}
