package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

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
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Test printer on this machine: an SNMP agent on 127.0.0.1:161 that answers the IEEE 1284 device ID
 * (HP MIB) and sysObjectID, and a raw print port on 127.0.0.1:9100 that records what each
 * connection sends.
 */
final class LoopbackPrinter implements Closeable {
    static final OID HP_DEVICE_ID = new OID("1.3.6.1.4.1.11.2.3.9.1.1.7.0");
    static final OID SYS_OBJECT_ID = new OID("1.3.6.1.2.1.1.2.0");

    final List<OID> asked = new ArrayList<>();
    private final List<byte[]> jobs = new ArrayList<>();
    private final Snmp agent;
    private final ServerSocket raw;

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
                    if (vb.getOid().equals(HP_DEVICE_ID)) {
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
        Thread acceptor = new Thread(this::acceptLoop, "raw9100");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void acceptLoop() {
        while (!raw.isClosed()) {
            try (Socket socket = raw.accept(); InputStream in = socket.getInputStream()) {
                byte[] data = in.readAllBytes();
                if (data.length > 0) {
                    synchronized (jobs) {
                        jobs.add(data);
                        jobs.notifyAll();
                    }
                }
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** The bytes of the first connection that sent data, or null when none came in time. */
    byte[] awaitJob(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (jobs) {
            while (jobs.isEmpty() && System.currentTimeMillis() < end) {
                jobs.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return jobs.isEmpty() ? null : jobs.get(0);
        }
    }

    @Override
    public void close() throws IOException {
        raw.close();
        agent.close();
    }
}
