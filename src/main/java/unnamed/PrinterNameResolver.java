package unnamed;

/**
 * What the network probes need to know about the device's own network: its local address, the
 * broadcast address, DNS servers and search domains, the largest datagram per interface, and the
 * multicast lock. The host program installs one implementation at start (setResolver); the static
 * methods hand on to it and answer null / 0 / false while none is installed.
 * <p>
 * Printing and discovery are counted: acquire/release bracket a discovery session (holding the
 * multicast lock), enterJob/exitJob and beginPrinting/endPrinting bracket jobs; the implementation
 * hears when the first one starts and the last one ends (setNetworkInUse).
 */
public abstract class PrinterNameResolver {
    /** Datagram size used when no resolver is installed (the DNS limit over UDP). */
    private static final int DEFAULT_PACKET_SIZE = 512;

    private static PrinterNameResolver resolver;
    private static int multicastUsers;
    private static int jobs;

    /**
     * The address to use in place of a fixed multicast or broadcast address of a protocol. The
     * system property "discovery.groupAddress" (e.g. 127.0.0.1 for runs and tests) replaces
     * them all; unset, the address is kept.
     */
    public static String groupAddress(String address) {
        String setting = System.getProperty("discovery.groupAddress");
        return setting != null && setting.length() > 0 ? setting : address;
    }

    public static synchronized void setResolver(PrinterNameResolver newResolver) {
        resolver = newResolver;
    }

    public static synchronized PrinterNameResolver getResolver() {
        return resolver;
    }

    // ---- what an implementation answers

    /** The local address the probes bind and send from; null without a network. */
    protected abstract String localAddress();

    /** The broadcast address of the local network; null without a network. */
    protected abstract String broadcastAddress();

    /** The DNS servers, as addresses; may be empty. */
    protected abstract String[] dnsServers();

    /** The DNS search domains; may be empty. */
    protected abstract String[] searchDomains();

    /** The broadcast address of the Wi-Fi Direct group network, null when there is none. */
    protected abstract String groupBroadcastAddress();

    /** Largest datagram to send from the given local address. */
    protected abstract int packetSize(String localAddress);

    protected abstract boolean wifiEnabled();

    /** Takes the multicast lock; true when multicast may be received. */
    protected abstract boolean acquireMulticast();

    protected abstract void releaseMulticast();

    /** Told when the first job starts (true) and when the last one ends (false). */
    protected abstract void setNetworkInUse(boolean inUse);

    // ---- static access

    private static synchronized PrinterNameResolver current() {
        return resolver;
    }

    /** The local host address discovery runs from. */
    public static String getHostName() {
        PrinterNameResolver r = current();
        return r != null ? r.localAddress() : null;
    }

    public static String getLocalAddress() {
        PrinterNameResolver r = current();
        return r != null ? r.localAddress() : null;
    }

    public static String getBroadcastAddress() {
        PrinterNameResolver r = current();
        return r != null ? r.broadcastAddress() : null;
    }

    /** Where MAC address probes for network printers are sent: the local broadcast address. */
    public static String getPrinterAddress() {
        return getBroadcastAddress();
    }

    /** Where MAC address probes on the Wi-Fi Direct group are sent. */
    public static String getMacAddress() {
        PrinterNameResolver r = current();
        return r != null ? r.groupBroadcastAddress() : null;
    }

    public static String[] getDnsServers() {
        PrinterNameResolver r = current();
        String[] servers = r != null ? r.dnsServers() : null;
        return servers != null ? servers : new String[0];
    }

    public static String[] getSearchDomains() {
        PrinterNameResolver r = current();
        String[] domains = r != null ? r.searchDomains() : null;
        return domains != null ? domains : new String[0];
    }

    public static int getPacketSize(String localAddress) {
        PrinterNameResolver r = current();
        return r != null ? r.packetSize(localAddress) : DEFAULT_PACKET_SIZE;
    }

    /** Largest mDNS message to send from the given local address. */
    public static int resolveTtl(String localAddress) {
        return getPacketSize(localAddress);
    }

    public static boolean isWifiEnabled() {
        PrinterNameResolver r = current();
        return r != null && r.wifiEnabled();
    }

    public static synchronized void lockMulticast() {
        if (resolver != null && multicastUsers++ == 0) {
            resolver.acquireMulticast();
        }
    }

    public static synchronized void unlockMulticast() {
        if (resolver != null && multicastUsers > 0 && --multicastUsers == 0) {
            resolver.releaseMulticast();
        }
    }

    /** Starts a discovery session: takes the multicast lock. True when multicast can be received. */
    public static synchronized boolean acquire() {
        if (resolver == null) {
            return false;
        }
        boolean held = multicastUsers++ == 0 ? resolver.acquireMulticast() : true;
        return held;
    }

    /** Ends a discovery session started by acquire. */
    public static void release() {
        unlockMulticast();
    }

    public static synchronized void enterJob() {
        if (jobs++ == 0 && resolver != null) {
            resolver.setNetworkInUse(true);
        }
    }

    public static synchronized void exitJob() {
        if (jobs > 0 && --jobs == 0 && resolver != null) {
            resolver.setNetworkInUse(false);
        }
    }

    public static void beginPrinting() {
        enterJob();
    }

    public static void endPrinting() {
        exitJob();
    }
}
