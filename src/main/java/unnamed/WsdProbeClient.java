/*
 * Sends a WS-Discovery Probe for devices of type wsdp:Device and passes the replies to a
 * ProbeListener. probe closes any earlier channel, opens a UDP channel on host with the next port
 * and starts its receiver thread before sending, so it is already listening when replies arrive;
 * it can also listen on the discovery multicast group. stop shuts down the inherited channel and
 * the group receiver.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.UUID;

public final class WsdProbeClient extends ClientBase {

    private NetworkChannel multicastChannel;
    private ReceiveThread multicastReceiver;

    public WsdProbeClient(ServiceHost host) {
        super(host);
    }

    public final void probe(String host, boolean multicast) throws IOException {
        // The same random id goes into the MessageID header and to the listener.
        UUID id = UUID.randomUUID();
        ProbeListener listener = new ProbeListener(id, owner);

        if (channel != null) {
            channel.close();
        }

        channel = new UdpChannel(host, nextPort());
        channel.setListener(listener);
        channel.open();
        this.receiver = new ReceiveThread("WSDReceiver", channel);
        receiver.start();

        ByteArrayOutputStream os = new ByteArrayOutputStream(1000);
        OutputStreamWriter writer = new OutputStreamWriter(os);
        writer.write("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        writer.write("<soap:Envelope ");
        writer.write("xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" ");
        writer.write("xmlns:wsa=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\" ");
        writer.write("xmlns:wsd=\"http://schemas.xmlsoap.org/ws/2005/04/discovery\" ");
        writer.write("xmlns:wsdp=\"http://schemas.xmlsoap.org/ws/2006/02/devprof\">");
        writer.write("<soap:Header>");
        writer.write("<wsa:To>urn:schemas-xmlsoap-org:ws:2005:04:discovery</wsa:To>");
        writer.write("<wsa:Action>http://schemas.xmlsoap.org/ws/2005/04/discovery/Probe</wsa:Action>");
        writer.write("<wsa:MessageID>urn:uuid:");
        writer.write(id.toString());
        writer.write("</wsa:MessageID>");
        writer.write("</soap:Header>");
        writer.write("<soap:Body>");
        writer.write("<wsd:Probe>");
        writer.write("<wsd:Types>wsdp:Device</wsd:Types>");
        writer.write("</wsd:Probe>");
        writer.write("</soap:Body>");
        writer.write("</soap:Envelope>");
        writer.flush();
        writer.close();

        os.flush();
        byte[] data = os.toByteArray();

        PacketSender.send(1, delayFor(100, 300), channel, PrinterNameResolver.groupAddress("239.255.255.250"), 3702, data);
        // With multicast set, a second channel opens on the group address and port with the same
        // listener, so messages sent to the group reach it too; if opening fails, the error is
        // logged and the probe already sent still stands.
        if (multicast) {
            // A repeated probe replaces the previous group listener.
            closeReceiver(multicastReceiver);
            this.multicastReceiver = null;
            this.multicastChannel = null;
            try {
                this.multicastChannel = new UdpChannel(PrinterNameResolver.groupAddress("239.255.255.250"), 3702);
                multicastChannel.setListener(listener);
                multicastChannel.open();

                this.multicastReceiver = new ReceiveThread("WSDReceiver", multicastChannel);
                multicastReceiver.start();
            } catch (IOException e) {
                ApplicationLog.log(e);
            }
        }
    }

    /**
     * Also closes the group receiver that probe may have started.
     */
    @Override
    public final void stop() {
        super.stop();
        closeReceiver(multicastReceiver);
        this.multicastReceiver = null;
        this.multicastChannel = null;
    }
}
