package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Finds MAC addresses over NetBIOS: a node status (NBSTAT) request answered by a host carries the
 * MAC address of its adapter. Each answer is stored in MacAddressCache under the address that
 * sent it (in the NBNS tables when nbns is set).
 */
final class NetBiosNameSender {
    private final String broadcast;
    private final boolean nbns;

    NetBiosNameSender(String broadcast) {
        this(broadcast, false);
    }

    NetBiosNameSender(String broadcast, boolean nbns) {
        this.broadcast = broadcast;
        this.nbns = nbns;
    }

    /** Asks every host on the local network, through the broadcast address. */
    void sendProbe(int timeout) throws IOException {
        query(this.broadcast, timeout);
    }

    /** Asks the host at address. */
    void sendQuery(String address, int timeout) throws IOException {
        query(address, timeout);
    }

    private void query(String target, int timeout) throws IOException {
        NbStatClient client = new NbStatClient();
        client.open(PrinterNameResolver.getLocalAddress());
        try {
            client.queryNodeStatus(target, timeout);
            for (Iterator it = client.snapshotCache().entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                String mac = findMac((NetBiosPacket) entry.getValue());
                if (mac != null) {
                    MacAddressCache.storeEntry((String) entry.getKey(), mac, this.nbns);
                }
            }
        } finally {
            client.stop();
        }
    }

    private static String findMac(NetBiosPacket packet) {
        for (Iterator it = packet.getAnswers().iterator(); it.hasNext();) {
            Object answer = it.next();
            if (answer instanceof NodeStatusRecord) {
                byte[] mac = ((NodeStatusRecord) answer).getMacAddress();
                return String.format("%02x:%02x:%02x:%02x:%02x:%02x", mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]);
            }
        }
        return null;
    }
}
