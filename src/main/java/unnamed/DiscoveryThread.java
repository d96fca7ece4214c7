/*
 * Starts the discovery probes chosen by AppEnvironment flags, idles until asked to stop, and then
 * stops every probe. The thread holds the static probeLock for its whole run, so only one such
 * thread probes at a time. A newer thread therefore blocks until the previous one has stopped its
 * probes. requestStop wakes the idle thread through the probes monitor.
 */
package unnamed;

import java.util.ArrayList;

final class DiscoveryThread extends Thread {
    private static final Object probeLock = new Object();
    private final boolean includeHidden;
    private final Probe probes[];
    private boolean stopRequested;

    DiscoveryThread(PrinterDiscoverer discoverer, boolean includeHidden, PrinterRegistry registry) {
        super("DiscoveryThread");
        ArrayList<Probe>  list = new ArrayList<Probe>();
        
        int discoveryFlags = AppEnvironment.getDiscoveryProtocols();
        
        // Each flag bit adds one probe: 1 UsbProbe, 2 SnmpProbe, 4 MdnsProbe and 8 BroadcastProbe.
        // For example, flags 5 give UsbProbe and MdnsProbe.
        if ((discoveryFlags & 1) != 0) {
            list.add(new UsbProbe(discoverer, registry));
        }

        if ((discoveryFlags & 2) != 0) {        
            list.add(new SnmpProbe(discoverer, registry));
        }

        if ((discoveryFlags & 4) != 0) {
            list.add(new MdnsProbe(discoverer, registry));
        }
    
        if ((discoveryFlags & 8) != 0) {
            list.add(new BroadcastProbe(discoverer, registry));
        }
         
        probes = new Probe[list.size()];
        list.toArray(probes);
        
        this.includeHidden = includeHidden;        
    }

    @Override
	public final void run() {
        synchronized (probeLock) {
            synchronized (probes) {
                // If a stop was requested before this thread got both locks, it skips probing
                // entirely.
                if (stopRequested) {
                    return;
                }
                
                probeAll();
                
                // wait releases the probes monitor so requestStop can enter. The flag is checked
                // again after each wake, since the wait may also end by timeout.
                while (!stopRequested) {
                	try {
                        // Wake up every 10 seconds until a stop is requested
                        probes.wait(10000L);
                        
                        if (!stopRequested) {
                            ApplicationLog.debug("Discovery thread running");
                        }
                        else {
                            ApplicationLog.debug("Discovery thread stopping");
                        }
					} catch (InterruptedException e) {
						ApplicationLog.logException(e);
					}                    
                }

                for (int i = 0; i < probes.length; i++) {
                    probes[i].stop();
                }
            }
        }
    }

    private final void probeAll() {
        String hostname = PrinterNameResolver.getHostName();
        // With no host name no probe is started. Otherwise each probe is started in array order,
        // 50 ms apart.
        if (hostname != null) {
        	for (Probe p: probes) {
        		p.discover(hostname, includeHidden);
                // Short pause between starting probes
                try {
                    sleep(50L);
                } catch (InterruptedException e) {
                    ApplicationLog.logException(e);
                }        		
        	}
        }
        
    }

    /**
     * Setting the flag under the probes monitor pairs with the run loop, which reads it under the
     * same monitor.
     */
    public final void requestStop() {
        synchronized (probes) {
            stopRequested = true;
            probes.notifyAll();
        }
    }
}
