package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * A NetBIOS name service client. (NBSTAT)
 */
public final class NbStatClient extends PortConfig {
    /**
     * Wildcard NetbiosName (represents all names).
     */
    private static final NetbiosName wildcardName = new NetbiosName("", 0);

    static {
		wildcardName.setWildcard();
	}

	/**
     * Cache of packets by address. {TreeMap: [String, NetBiosPacket]}
     */
    final Map cache = new TreeMap();

    /**
     * Handler for incoming packets.
     */
    private final NbStatResponseHandler responseHandler = new NbStatResponseHandler(this);

    /**
     * Queries waiting for a response. (Vector: [PendingQuery])
     */
    final Vector pendingQueries = new Vector();
    
    /**
     * The next transaction ID to be used.
     */
    private static short nextId;
    
    /**
     * Opens a channel to listen for incoming packets.
     * @param address The address to listen on.
     */
    public final void open(String address) throws IOException {
        if (channel != null) {
            channel.close();
        }

        channel = new UdpChannel(address, this.getPort());
        channel.setListener(responseHandler);
        channel.open();

        receiver = new ReceiveThread("NBStatReceiver", channel);
        receiver.start();
    }
    
    /**
     * Sends a query packet.
     * @param ipAddress The address of the destination host or network broadcast address.
     * @return Response packet.
     * @throws IOException
     */
    public final NetBiosPacket queryNodeStatus(final String ipAddress, final long timeoutMs) throws IOException {
    	if (channel.isClosed()) {
    		throw new IOException("Socket closed");
    	}
    	
        NetBiosPacket ret = lookupCached(ipAddress);
        if (ret == null) {
        	final PendingQuery query = new PendingQuery(this, nextId++);
        	
            pendingQueries.add(query);

            if (!query.await(ipAddress, timeoutMs) && ApplicationLog.isDebugEnabled()) {
                ApplicationLog.debug("No response from " + ipAddress);
            }

            pendingQueries.remove(query);
            
            synchronized (cache) {
                if (cache.containsKey(ipAddress)) {
                    ret = (NetBiosPacket)cache.get(ipAddress);
                }
            }
        }

        return ret;
    }

	final Map snapshotCache() {
		final TreeMap ret;
		synchronized (cache) {
			ret = new TreeMap(cache);
		}
		
		return ret;
	}

	private NetBiosPacket lookupCached(final String ipAddress) {
		NetBiosPacket ret = null;
		synchronized (cache) {
			if (cache.containsKey(ipAddress)) {
			    ret = (NetBiosPacket)cache.get(ipAddress);
			}
		}
		return ret;
	}
	
	/**
	 * Creates a NetBIOS name query packet for the given address.
	 * @param id Query ID 
	 * @return Byte array representing the query.
	 * @throws IOException
	 */
	static byte[] buildStatusRequest(final int id) throws IOException {
	    return NetBiosUtil.buildPacket(id, new NbQuestion[] {new NbQuestion(wildcardName, 33)}, false, false);
	}
}
