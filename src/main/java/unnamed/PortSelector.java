package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Facilitates automatic port selection for connecting to a printer.
 * The known candidate ports are 515 and 9100.
 */
public final class PortSelector {
	/** The default port candidates */
	private static final int[] defaultPorts = new int[] {
		515, 9100
	};
	/** Port order used for selection */
	private static final int[] portCatalog = new int[] {515, 9100};

	/** Candidate ports for connections */
	private int[] candidatePorts;
	/** The printer's address */
	private final String address;
	/** The local connection address */
	private final String host;
	
	/**
	 * Creates a port selector using the default local connection address.
	 * @param address The printer address or host
	 */
	public PortSelector(String address) {
		this.address = address;
		this.host = AppEnvironment.getDefaultInterface();
	}

	/**
	 * Creates a port selector.
	 * @param address The printer address or host
	 * @param host The local connection address
	 */
	public PortSelector(String address, String host) {
		this.address = address;
		this.host = host;
	}

	/**
	 * Attempts to open an output stream to the proper port.
	 * Reachable ports are checked once and cached; the first one in
	 * catalog order that is enabled is used.
	 * @return An output stream connected to the port
	 * @throws IOException If no port available
	 */
	public final OutputStream getOutputStream() throws IOException {
		// Only check ports if not done already
		if (candidatePorts == null)
			candidatePorts = findPorts(address, host, defaultPorts);
		// A non-null empty scan result stays cached, so later calls fail without scanning again.
		if (candidatePorts == null || candidatePorts.length <= 0)
			throw new IOException("No available ports");

		// Then look for best available port
		int port = selectPort(candidatePorts);
		// Port 515 goes through the LPR stream; any other selected port gets a raw socket.
		return port == 515 ? new LprOutputStream(address, host) : new SocketOutputStream(address, host, port);
	}

	/**
	 * Returns the position in portCatalog; unlisted ports get the catalog length and sort last,
	 * e.g. 515 gives 0, 9100 gives 1, 631 gives 2.
	 */
	static final int indexOfPort(int o) {
		int index = 0;
		int[] source = portCatalog;
		for (int v : source) {
			if (o == v)
				return index;
			index++;
		}
		return index;
	}

	private static final int selectPort(int[] ports) {
		// Ports with equal catalog index count as duplicates here, so at most one unlisted port is
		// kept.
		SortedSet<Integer> list = new TreeSet<Integer>(new PortComparator());
		
		for (int c : ports) {
			// Only keep ports enabled in the port mask
			if ((Flags.getPortMask() & c) == c) {
				list.add(c);
			}
		}
		// Throws NoSuchElementException when no port passes the mask.
		return list.first();
	}

	public static final boolean probeDefaultHost(String address, int attempts, int timeout) {
		return probeHost(address, AppEnvironment.getDefaultInterface(), attempts, timeout);
	}
	
	/**
	 * Probes up to attempts times, stopping at the first success; attempts of zero or less return
	 * false.
	 */
	public static final boolean probeHost(String address, String host, int attempts, int timeout) {
		boolean reachable = false;
		for (int i=0; i<attempts; i++)
			if (probe(address, host, timeout)) {
				reachable = true;
				break;
			}
		return reachable;
	}
	
	private static boolean probe(String address, String pd, int timeout) {
		PortScanner checker = new PortScanner(
				address, pd, defaultPorts, timeout);
		return checker.hasReachablePort();
	}
	
	private static final int[] findPorts(String a, String pd, int[] p) {
		// A full scan always uses a 6000 ms timeout.
		PortScanner checker = new PortScanner(a, pd, p, 6000);
		return checker.getReachablePorts();
	}
}
