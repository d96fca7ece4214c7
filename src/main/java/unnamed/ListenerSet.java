package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of a discovery session. Each is told of every printer found, on the caller's
 * thread; a listener that throws does not stop the others.
 */
public final class ListenerSet {
    private final List listeners = new ArrayList();

    public synchronized void add(DiscoveryListener listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public synchronized void remove(DiscoveryListener listener) {
        this.listeners.remove(listener);
    }

    public synchronized void clear() {
        this.listeners.clear();
    }

    public void notifyPrinterLocated(Printer2 printer) {
        Object[] current;
        synchronized (this) {
            current = this.listeners.toArray();
        }
        for (Object listener : current) {
            try {
                ((DiscoveryListener) listener).printerLocated(printer);
            } catch (RuntimeException e) {
                ApplicationLog.logException(e);
            }
        }
    }
}
