/*
 * Holds at most one MdnsResponder: discover creates and starts it, stop shuts it down, and the
 * responder calls attach with each resolved service, which becomes a NetworkPrinter given to the
 * discoverer unless the registry already holds that host.
 */
package unnamed;

/**
 * Finds printers by mDNS / DNS-SD: browses the printer service types (MdnsResponder) and reports
 * each service whose address and TXT record are known, named by its TXT "ty" (make and model) or
 * "product" entry.
 */
final class MdnsProbe implements Probe, ServiceContext {
    private final PrinterDiscoverer discoverer;
    private final PrinterRegistry registry;
    private MdnsResponder responder;

    MdnsProbe(PrinterDiscoverer discoverer, PrinterRegistry registry) {
        this.discoverer = discoverer;
        this.registry = registry;
    }

    @Override
    public synchronized void discover(String localHost, boolean joinMulticast) {
        // A second discover while a responder exists does nothing, so its localHost and
        // joinMulticast are not used.
        if (this.responder == null) {
            this.responder = new MdnsResponder(this);
            this.responder.browse(localHost, joinMulticast);
        }
    }

    @Override
    public synchronized void stop() {
        if (this.responder != null) {
            this.responder.stop();
            this.responder = null;
        }
    }

    @Override
    public void attach(DnsAddressRecord address, TxtRecord text) {
        String host = address != null ? address.getAddress() : null;
        if (host == null) {
            return;
        }
        String model = text != null ? text.getValue("ty") : null;
        if (model == null || model.length() == 0) {
            String product = text != null ? text.getValue("product") : null;
            // Only surrounding parentheses are stripped: "(ABC 100)" becomes "ABC 100", while "ABC
            // 100" stays unchanged.
            if (product != null && product.startsWith("(") && product.endsWith(")")) {
                product = product.substring(1, product.length() - 1);
            }
            model = product;
        }
        // With no usable ty or product entry, the host string itself serves as the model name.
        if (model == null || model.length() == 0) {
            model = host;
        }
        synchronized (this.registry) {
            if (this.registry.contains(host)) {
                return;
            }
        }
        this.discoverer.registerPrinter(host, NetworkPrinter.create(host, model));
    }
}
