package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.function.UnaryOperator;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Test printer on this machine: an SNMP agent on 127.0.0.1:161 that answers the IEEE 1284 device ID
 * (HP MIB) and sysObjectID, and a raw print port on 127.0.0.1:9100 that records what each
 * connection sends. On request also an LPD queue on 127.0.0.1:515 (lpd()) and a NetBIOS node
 * status answer with its MAC address on 127.0.0.1:137 (nodeStatus()); answer() is a plain UDP
 * responder on 127.0.0.1 for the other discovery protocols. hold() makes the raw port a printer that
 * accepts but reads nothing until release(). The rows the test sets (row()) are its
 * MIB: answered to GET and, in OID order, to GETNEXT, so the app can walk the Printer MIB tables.
 */
final class LoopbackPrinter implements Closeable {
    static final OID HP_DEVICE_ID = new OID("1.3.6.1.4.1.11.2.3.9.1.1.7.0");
    static final OID SYS_OBJECT_ID = new OID("1.3.6.1.2.1.1.2.0");

    final List<OID> asked = new ArrayList<>();
    private final TreeMap<OID, Variable> mib = new TreeMap<>();
    private final List<byte[]> jobs = new ArrayList<>();
    private final List<byte[]> lpdJobs = new ArrayList<>();
    private final Snmp agent;
    private final ServerSocket raw;
    private final Thread acceptor;
    private ServerSocket lpd;
    private volatile CountDownLatch reading = new CountDownLatch(0);
    private Closeable netbios;

    LoopbackPrinter(final String deviceId) throws IOException {
        agent = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/161")));
        agent.addCommandResponder(new CommandResponder() {
            @Override
            public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
                PDU response = (PDU) event.getPDU().clone();
                response.setType(PDU.RESPONSE);
                for (VariableBinding vb : response.getVariableBindings()) {
                    synchronized (asked) {
                        asked.add(vb.getOid());
                    }
                    Map.Entry<OID, Variable> row;
                    synchronized (mib) {
                        row = event.getPDU().getType() == PDU.GETNEXT ? mib.higherEntry(vb.getOid())
                                : mib.containsKey(vb.getOid()) ? mib.floorEntry(vb.getOid()) : null;
                    }
                    if (row != null) {
                        vb.setOid(row.getKey());
                        vb.setVariable(row.getValue());
                    } else if (event.getPDU().getType() == PDU.GETNEXT) {
                        vb.setVariable(Null.endOfMibView);
                    } else if (vb.getOid().equals(HP_DEVICE_ID)) {
                        vb.setVariable(new OctetString(deviceId));
                    } else if (vb.getOid().equals(SYS_OBJECT_ID)) {
                        vb.setVariable(new OID("1.3.6.1.4.1.11.2.3.9.1"));
                    } else {
                        vb.setVariable(Null.noSuchObject);
                    }
                }
                try {
                    event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
                            event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
                            event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                event.setProcessed(true);
            }
        });
        agent.listen();
        raw = new ServerSocket();
        raw.setReuseAddress(true);
        raw.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), 9100));
        acceptor = new Thread(this::acceptLoop, "raw9100");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Adds a row of the agent's MIB: the value the printer gives for the object ID. */
    LoopbackPrinter row(String oid, Variable value) {
        synchronized (mib) {
            mib.put(new OID(oid), value);
        }
        return this;
    }

    private void acceptLoop() {
        while (!raw.isClosed()) {
            try (Socket socket = raw.accept(); InputStream in = socket.getInputStream()) {
                reading.await();
                byte[] data = in.readAllBytes();
                if (data.length > 0) {
                    synchronized (jobs) {
                        jobs.add(data);
                        jobs.notifyAll();
                    }
                }
            } catch (IOException | InterruptedException e) {
                // closed
            }
        }
    }

    /** The raw port accepts connections but reads none until release(). */
    LoopbackPrinter hold() {
        reading = new CountDownLatch(1);
        return this;
    }

    void release() {
        reading.countDown();
    }

    /** The bytes of the first connection that sent data, or null when none came in time. */
    byte[] awaitJob(long timeoutMs) throws InterruptedException {
        return awaitJob(1, timeoutMs);
    }

    /** The bytes of the n-th connection that sent data, or null when fewer came in time. */
    byte[] awaitJob(int n, long timeoutMs) throws InterruptedException {
        return await(jobs, n, timeoutMs);
    }

    /** The data file of the first LPD job, or null when none came in time. */
    byte[] awaitLpdJob(long timeoutMs) throws InterruptedException {
        return await(lpdJobs, 1, timeoutMs);
    }

    /** Takes jobs as LPD queue (RFC 1179) on 127.0.0.1:515: acknowledges each command and the control file. */
    LoopbackPrinter lpd() throws IOException {
        lpd = new ServerSocket();
        lpd.setReuseAddress(true);
        lpd.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 515));
        Thread acceptor = new Thread(() -> {
            while (!lpd.isClosed()) {
                try (Socket socket = lpd.accept(); InputStream in = socket.getInputStream();
                        OutputStream out = socket.getOutputStream()) {
                    String queue = line(in);                      // 02 queue: receive a job
                    if (queue == null) {
                        continue;                                 // a reachability probe
                    }
                    out.write(0);
                    String control = line(in);                    // 02 count name: control file
                    out.write(0);
                    in.readNBytes(Integer.parseInt(control.substring(1).split(" ")[0]) + 1);
                    out.write(0);
                    line(in);                                     // 03 count name: data file
                    out.write(0);
                    byte[] data = in.readAllBytes();
                    synchronized (lpdJobs) {
                        lpdJobs.add(data);
                        lpdJobs.notifyAll();
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        }, "lpd515");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                return null;
            }
            line.append((char) c);
        }
        return line.toString();
    }

    /** Answers NetBIOS node status requests on 127.0.0.1:137 with the name LOOPBACK<20> and this MAC address. */
    LoopbackPrinter nodeStatus(byte[] mac) throws IOException {
        netbios = answer(137, request -> {
            ByteBuffer out = ByteBuffer.allocate(512);
            out.put(request, 0, 2);                       // transaction id
            out.putShort((short) 0x8400);                 // response, authoritative
            out.putShort((short) 0).putShort((short) 1).putShort((short) 0).putShort((short) 0);
            out.put(request, 12, 34);                     // the question's encoded name
            out.putShort((short) 0x21).putShort((short) 1).putInt(0);
            out.putShort((short) (1 + 18 + 6 + 40));
            out.put((byte) 1).put("LOOPBACK       ".getBytes(StandardCharsets.US_ASCII)).put((byte) 0x20)
                    .putShort((short) 0x0400);
            out.put(mac).put(new byte[40]);
            return Arrays.copyOf(out.array(), out.position());
        });
        return this;
    }

    /** A UDP responder on 127.0.0.1:port: each datagram is answered to its sender with reply's bytes (none when null). */
    static Closeable answer(int port, UnaryOperator<byte[]> reply) throws IOException {
        DatagramSocket socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[8192];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                    socket.receive(request);
                    byte[] answer = reply.apply(Arrays.copyOf(request.getData(), request.getLength()));
                    if (answer != null) {
                        socket.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        }, "udp" + port);
        thread.setDaemon(true);
        thread.start();
        return socket::close;
    }

    private static byte[] await(List<byte[]> jobs, int n, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (jobs) {
            while (jobs.size() < n && System.currentTimeMillis() < end) {
                jobs.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return jobs.size() < n ? null : jobs.get(n - 1);
        }
    }

    @Override
    public void close() throws IOException {
        release();
        raw.close();
        // the port is free only once the accept under way has returned
        try {
            acceptor.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        agent.close();
        if (lpd != null) {
            lpd.close();
        }
        if (netbios != null) {
            netbios.close();
        }
    }
}
