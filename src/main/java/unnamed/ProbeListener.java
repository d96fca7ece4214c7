package unnamed;

import java.io.ByteArrayInputStream;
import java.util.UUID;

/**
 * Reads the replies to one WS-Discovery probe: a reply that refers to the probe's message id
 * (or a Hello) goes to the owner with the sender's address.
 */
public final class ProbeListener implements PacketListener {
    private final String messageId;
    private final ServiceHost owner;

    public ProbeListener(UUID id, ServiceHost owner) {
        this.messageId = "urn:uuid:" + id.toString();
        this.owner = owner;
    }

    @Override
    public void onPacket(String address, int port, byte[] data, int length) {
        ProbeMatchInfo info;
        try {
            info = new SoapEnvelopeParser(new ByteArrayInputStream(data, 0, length)).getResult();
        } catch (RuntimeException e) {
            ApplicationLog.logException(e);
            return;
        }
        if (info != null && this.owner != null && (info.hello || this.messageId.equals(info.relatesTo))) {
            this.owner.deviceFound(address, info);
        }
    }
}
