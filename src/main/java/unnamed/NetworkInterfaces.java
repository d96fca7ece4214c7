package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * The name servers (WINS) unicast NetBIOS queries go to, from the DNS configuration file.
 */
public final class NetworkInterfaces {
    private NetworkInterfaces() {
    }

    public static Collection getAddresses() {
        String[] servers = new DnsConfigLoader().getWinsServers();
        return servers != null ? new ArrayList(Arrays.asList(servers)) : new ArrayList();
    }
}
