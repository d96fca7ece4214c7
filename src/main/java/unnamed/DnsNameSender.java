package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Finds MAC addresses through the system's neighbour (ARP) table: a reverse DNS query sent to a
 * host makes the system resolve the host's MAC address, which the table then holds. Each complete
 * entry is stored in MacAddressCache under its IP address (in the NBNS tables when nbns is set).
 */
final class DnsNameSender {
    /** The system's neighbour table: IP address, HW type, flags, HW address, mask, device. */
    private static final String ARP_TABLE = "/proc/net/arp";
    /** ATF_COM: the entry's hardware address is known. */
    private static final int COMPLETE = 0x2;

    private final String broadcast;
    private final boolean nbns;

    DnsNameSender(String broadcast) {
        this(broadcast, false);
    }

    DnsNameSender(String broadcast, boolean nbns) {
        this.broadcast = broadcast;
        this.nbns = nbns;
    }

    /** Sends the query to the broadcast address, then stores every host the table knows. */
    void sendProbe(int timeout) throws IOException {
        DnsServiceLookup.queryNames(this.broadcast, this.broadcast, timeout);
        readTable(null);
    }

    /** Sends the query to the host at address, then stores its entry. */
    void sendQuery(String address, int timeout) throws IOException {
        DnsServiceLookup.queryNames(address, address, timeout);
        readTable(address);
    }

    private void readTable(String address) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(ARP_TABLE));
        try {
            reader.readLine();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length < 4 || (address != null && !address.equals(fields[0]))) {
                    continue;
                }
                if ((Integer.decode(fields[2]).intValue() & COMPLETE) != 0) {
                    MacAddressCache.storeEntry(fields[0], fields[3], this.nbns);
                }
            }
        } finally {
            reader.close();
        }
    }
}
