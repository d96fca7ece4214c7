/*
 * Adapts PrinterStateListener events to a PrinterManager. Added, changed and removed events are
 * forwarded unchanged to the manager's handler methods, on the calling thread.
 */
package unnamed;

final class PrinterManagerForwarder implements PrinterStateListener {
    final PrinterManager owner;

    private PrinterManagerForwarder(PrinterManager printerManager) {
        this.owner = printerManager;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    PrinterManagerForwarder(PrinterManager printerManager, byte b) {
        this(printerManager);
    }

    public final void onPrinterAdded(PrinterSession printerSession) {
        this.owner.handlePrinterAdded(printerSession);
    }

    public final void onPrinterChanged(PrinterSession printerSession, boolean z) {
        this.owner.handlePrinterChanged(printerSession, z);
    }

    public final void onPrinterRemoved(PrinterSession printerSession) {
        this.owner.handlePrinterRemoved(printerSession);
    }
}
