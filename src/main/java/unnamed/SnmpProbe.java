package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finds printers by SNMP: sends the identification queries (sysObjectID, IEEE-1284 device id,
 * BJNP) to the local broadcast address, then identifies each host that answered and reports the
 * ones that are online, named by their description.
 */
final class SnmpProbe implements Probe, Runnable {
    private final PrinterDiscoverer discoverer;
    private final PrinterRegistry registry;
    private volatile boolean stopped;
    private Thread thread;

    SnmpProbe(PrinterDiscoverer discoverer, PrinterRegistry registry) {
        this.discoverer = discoverer;
        this.registry = registry;
    }

    @Override
    public synchronized void discover(String localHost, boolean joinMulticast) {
        this.stopped = false;
        if (this.thread == null || !this.thread.isAlive()) {
            this.thread = new Thread(this, "SnmpProbe");
            this.thread.setDaemon(true);
            this.thread.start();
        }
    }

    @Override
    public synchronized void stop() {
        this.stopped = true;
        if (this.thread != null) {
            this.thread.interrupt();
            this.thread = null;
        }
    }

    private synchronized boolean isStopped() {
        return this.stopped || this.thread != Thread.currentThread();
    }

    @Override
    public void run() {
        String broadcast = PrinterNameResolver.getBroadcastAddress();
        if (broadcast == null || isStopped()) {
            return;
        }
        PrinterDiscovery.start();
        // Keyed by the printer interface, as the status lookups of the printers (SocketPrinterLookup)
        // are: the discovery keeps one key for the process, and another key restarts it.
        String localInterface = AppEnvironment.getPrinterInterface();
        PrinterDiscovery.discover(broadcast, localInterface, true);
        List hosts;
        synchronized (PrinterDiscovery.idResponses) {
            hosts = new ArrayList(PrinterDiscovery.idResponses.keySet());
        }
        for (Iterator it = hosts.iterator(); it.hasNext() && !isStopped();) {
            String host = (String) it.next();
            synchronized (this.registry) {
                if (this.registry.contains(host)) {
                    continue;
                }
            }
            NetworkPrinterInfo info = PrinterDiscovery.discover(host, localInterface, false);
            if (info != null && info.isOnline() && !isStopped()) {
                this.discoverer.registerPrinter(host, NetworkPrinter.create(host, info.getDisplayName()));
            }
        }
    }
}
