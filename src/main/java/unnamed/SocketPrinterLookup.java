/*
 * Looks up a printer by name, probing reachability and creating its printer state and port
 * selector lazily under the object lock.
 */
package unnamed;

/**
 * Lookup service that lazy-loads info from a live printer connection
 */
public final class SocketPrinterLookup extends PrinterServiceBase {
	/** The local address for connections */
	private final String host;
	
	public SocketPrinterLookup(String name) {
		super(name);
		host = AppEnvironment.getPrinterInterface();
	}
	
	@Override
	public final synchronized int checkReachable(int timeout, int attempts) {
		boolean reachable = false;
		if (name != null)
			reachable = PortSelector.probeHost(name, host, attempts, timeout);
		// 0 means reachable; 1 means unreachable or no name.
		return(reachable == true ? 0 : 1);
	}

	@Override
	protected final synchronized NetworkPrinterInfo getActiveState() {
		if (state == null)
			state = NetworkPrinterInfo.create(
					name, AppEnvironment.getPrinterInterface(), true);
		// A null result returns nullState and is retried on the next call.
		return state != null ? state : nullState;
	}
	
	@Override
	protected final synchronized PortSelector getActiveSink() {
		if (sink == null)
			sink = new PortSelector(name, host);
		return sink;
	}
}
