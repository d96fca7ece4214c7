/*
 * Keeps at most one WsdProbeClient: discover stops any running client before it starts a new
 * probe, and stop ends and clears it, both under the object's lock. Replies come back through
 * deviceFound, which drops incomplete answers and addresses the registry already holds, then hands
 * the rest to the discoverer as network printers.
 */
package unnamed;

import java.io.IOException;

/**
 * Finds printers by WS-Discovery: sends a Probe to the WS-Discovery multicast group and reports
 * each device that answers as a print device.
 */
final class BroadcastProbe implements Probe, ServiceHost {
    private final PrinterDiscoverer discoverer;
    private final PrinterRegistry registry;
    private WsdProbeClient client;

    BroadcastProbe(PrinterDiscoverer discoverer, PrinterRegistry registry) {
        this.discoverer = discoverer;
        this.registry = registry;
    }

    @Override
    public synchronized void discover(String localHost, boolean joinMulticast) {
        if (this.client != null) {
            this.client.stop();
        }
        this.client = new WsdProbeClient(this);
        try {
            // An IOException here is only logged, and the new client stays set, so a later stop
            // still reaches it.
            this.client.probe(localHost, joinMulticast);
        } catch (IOException e) {
            ApplicationLog.logException(e);
        }
    }

    @Override
    public synchronized void stop() {
        if (this.client != null) {
            this.client.stop();
            this.client = null;
        }
    }

    @Override
    public void deviceFound(String address, ProbeMatchInfo info) {
        if (address == null || info == null || info.printType == 0) {
            return;
        }
        synchronized (this.registry) {
            if (this.registry.contains(address)) {
                return;
            }
        }
        this.discoverer.registerPrinter(address, NetworkPrinter.create(address, null));
    }
}
