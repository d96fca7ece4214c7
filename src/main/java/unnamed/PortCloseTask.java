/*
 * Runnable that calls end() on the given ReceiveThread; stopListener starts it on a separate
 * thread.
 */
package unnamed;

final class PortCloseTask implements Runnable {
    final PrinterDiscovery discovery;
    final ReceiveThread run;

    PortCloseTask(PrinterDiscovery printerDiscovery, ReceiveThread receiveThread) {
        this.discovery = printerDiscovery;
        this.run = receiveThread;
    }

    @Override
    public final void run() {
        this.run.end();
    }
}
