package unnamed;

/**
 * Thread pool used to determine what ports are available on a given host.
 *
 */
public final class PortScanner {
    private final PortChecker[] workers;
    final Object lock;
    final String host;
    final int timeout;
    final String description;

    static {

        // Register with class loader
        try {
            // Loads PortChecker ahead of first use; a failure is ignored.
            Class.forName(PortChecker.class.getCanonicalName());
        }
        catch (ClassNotFoundException ex) {
            // Ignored
        }
    }

    public PortScanner(final String host, final String hostDescription, final int[] ports, final int timeout) {
        this.lock = new Object();
        this.host = host;
        this.timeout = timeout;
        this.description = hostDescription;
        this.workers = new PortChecker[ports.length];
        for (int i = 0; i < ports.length; i++) {
            this.workers[i] = new PortChecker(this, ports[i]);
        }
    }

    /**
     * Does the associated host have any reachable TCP ports?
     *
     * @return True if one or more ports are available
     */
    public final boolean hasReachablePort() {
        // Returns as soon as one port answers, without waiting for the remaining checks.
        startWorkers();
        awaitCompletion(false);
        return countReachable() > 0;
    }

    /**
     * Extract available ports following a check
     *
     * @return Integer array of available ports, or null
     */
    public final int[] getReachablePorts() {

        // Blocks until all have finished
        startWorkers();
        // Waits for every worker so that all reachable ports are counted.
        awaitCompletion(true);

        // Get the reachable ports
        int[] pia = null;
        int tp = 0;
        int count = countReachable();
        // Null rather than an empty array when nothing is reachable. Ports keep the order given to
        // the constructor.
        if (count > 0) {
            pia = new int[count];
            for (int i = 0; i < this.workers.length; i++) {
                // Ensure they are in range
                if (this.workers[i].reachable && (tp < pia.length)) {
                    pia[tp++] = this.workers[i].port;
                }
            }
        }
        return pia;
    }

    private final void startWorkers() {
        for (int i = 0; i < this.workers.length; i++) {
            this.workers[i].start();
            // Spins until this worker has left CREATED before starting the next.
            while (this.workers[i].state == PortCheckState.CREATED) {
                Thread.yield();
            }
        }
    }

    /**
     * Caller must hold lock, as notifyAll throws IllegalMonitorStateException otherwise.
     */
    private final void releaseWorkers() {
        for (int i = 0; i < this.workers.length; i++) {
            if (this.workers[i].state == PortCheckState.READY) {
                this.workers[i].state = PortCheckState.RUNNING;
            }
        }
        this.lock.notifyAll();
    }

    private final boolean allFinished() {
        for (int i = 0; i < this.workers.length; i++) {
            if (this.workers[i].state != PortCheckState.FINISHED) {
                return false;
            }
        }
        return true;
    }

    private final boolean anyReachable() {
        for (int i = 0; i < this.workers.length; i++) {
            if (this.workers[i].reachable) {
                return true;
            }
        }
        return false;
    }

    /**
     * Re-checks allFinished after each wake-up, and an interrupt is logged and the wait repeats.
     * With forceFound false, it returns at the first reachable port.
     */
    private final void awaitCompletion(boolean forceFound) {

        while (!allFinished()) {

            // Wait for all workers to have finished
            try {
                synchronized (this.lock) {
                    releaseWorkers();
                    if (!allFinished()) {
                        this.lock.wait();
                    }
                }
            }
            catch (InterruptedException ex) {
                ApplicationLog.exception(ex);
            }

            // Stop at the first reachable port, unless all results are wanted
            if (!forceFound) {
                if (anyReachable()) {
                    break;
                }
            }
        }
    }

    private final int countReachable() {

        // Get the reachable ports
        int count = 0;
        for (int i = 0; i < this.workers.length; i++) {
            if (this.workers[i].reachable) {
                count++;
            }
        }

        // Diagnostic only
        if (ApplicationLog.isInfoEnabled()) {
            ApplicationLog.info("Reachable count on " + host + ": " + Integer.toString(count));
        }

        return count;
    }
}
