package unnamed;

import java.io.IOException;
import java.util.Collection;

/**
 * The NetBIOS name query service: one NbnsResolver listening on the local address, opened at the
 * first use. isRunning is true while it is open.
 */
public final class NameQueryService {
    private static NbnsResolver resolver;

    private NameQueryService() {
    }

    /** Opens the resolver when needed; false when there is no local address or it can't bind. */
    public static synchronized boolean isRunning() {
        if (resolver == null) {
            String local = PrinterNameResolver.getLocalAddress();
            if (local == null) {
                return false;
            }
            NbnsResolver r = new NbnsResolver();
            try {
                r.openReceiver(local);
                resolver = r;
            } catch (IOException e) {
                ApplicationLog.logException(e);
                r.stop();
            }
        }
        return resolver != null;
    }

    /** The addresses that answer to the name within timeoutMs; mode is a ResolveMode. */
    public static Collection queryAddresses(NetbiosName name, int mode, long timeoutMs) throws IOException {
        NbnsResolver r;
        synchronized (NameQueryService.class) {
            if (!isRunning()) {
                throw new IOException("NetBIOS name service not running");
            }
            r = resolver;
        }
        return r.queryNames(name, mode, timeoutMs);
    }

    public static synchronized void stop() {
        if (resolver != null) {
            resolver.stop();
            resolver = null;
        }
    }
}
