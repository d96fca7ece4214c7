package unnamed;

/**
 * This class manages the discovery mechanisms which are available from the
 * host OS which uses this API.
 */
public final class PrinterDiscoverer {
    private final PrinterRegistry printerRegistry = new PrinterRegistry();
    private final ListenerSet listeners = new ListenerSet();
    private final boolean includeHidden;
    private DiscoveryThread discoveryThread;
    
    /**
     * Creates a discovery session.
     * @param includeHidden passed on to each discovery probe
     */
    public PrinterDiscoverer(boolean includeHidden) {
        this.includeHidden = includeHidden;
    }
    
    /**
     * Starts the search on a new discovery thread.
     */
    public final synchronized void startDiscovery() {
        // Which probes run is fixed when the thread is built, from AppEnvironment flags.
        if (discoveryThread != null) {
            discoveryThread.requestStop();
        }
        discoveryThread = new DiscoveryThread(this, includeHidden, printerRegistry);
        discoveryThread.start();
    }
    
    /**
     * Stops the discovery thread, if running, and clears the listeners.
     */
    public final synchronized void stopDiscovery() {
        // Only signals the thread and does not wait for it to finish.
        if (discoveryThread != null) {
            discoveryThread.requestStop();        
            discoveryThread = null;
        }

        // Listeners are cleared even when no thread was running, so a new session needs them added
        // again.
        listeners.clear();
    }

    public final void addListener(DiscoveryListener searchListener) {
        listeners.add(searchListener);    
    }

    public final void removeListener(DiscoveryListener searchListener) {
        listeners.remove(searchListener);
    }

    /**
     * Notifies the listeners of a discovered printer and records it in the registry.
     */
    public final void registerPrinter(String name, Printer2 info) {
        // Listeners are told before the registry is updated, so a listener may not yet find the
        // printer there.
        listeners.notifyPrinterLocated(info);

        synchronized (printerRegistry) {
            printerRegistry.put(name, info);
        }
    }
}
