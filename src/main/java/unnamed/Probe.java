package unnamed;

/**
 * One way of finding printers. discover starts the search from the local host (its address);
 * joinMulticast says whether multicast replies can be received. Printers found go to
 * PrinterDiscoverer.registerPrinter until stop.
 */
public interface Probe {
    public void discover(String localHost, boolean joinMulticast);

    public void stop();
}
