package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Class for resolving NetBIOS names to addresses.
 */
public class NetBiosLookup {
	/**
	 * NBSTAT client instance.
	 */
    private static NbStatClient instance;
    /**
     * Indicates whether this NetBIOS lookup class is running.
     */
    private static boolean running;
    /**
     * Device cache. {Hashtable: [NameEntry (node), TreeSet (address strings)]}
     */
    private static Hashtable cache = new Hashtable();

    /**
     * Looks up a NetBIOS name, if not already cached.
     * @param address The address to find. (IP or dotted name)
     * @param type Name type to match, or -1 for any type.
     * @param timeOutMs Time out in milli-seconds.
     * @return An array of host names.
     */
    public static NetbiosName[] lookup(final String address, final int type, final long timeOutMs) {
    	final List dest = new ArrayList();

        if (isRunning()) {
            // 1. Check the cache
            if (!fillFromCache(address, type, dest)) {
                // 2. Not there, so check the network
                final int maxRetries = 3;
                queryAndCache(address, timeOutMs, maxRetries);
                // 3. Check the cache again
                fillFromCache(address, type, dest);
            }
        }

        return dest.size() > 0 ? (NetbiosName[])dest.toArray(new NetbiosName[dest.size()]) : null;
    }

    /**
     * Starts the background thread that searches for NetBIOS names.
     */
	public static final synchronized void start() {
        synchronized (NetBiosLookup.class) {
            synchronized (cache) {
                cache.clear();
            }

            if (instance == null) {
                final NbStatClient client = new NbStatClient();

                try {
                    client.open(PrinterNameResolver.getLocalAddress());
                    instance = client;
                } catch (final IOException e) {
                    ApplicationLog.error(e);
                }
            }

            running = instance != null;
        }
	}
		
	/**
	 * Stops the background thread that searches for NetBIOS names.
	 */
	public static final synchronized void stop() {
        synchronized (NetBiosLookup.class) {
            running = false;
            final NbStatClient client = instance;
            instance = null;

            if (client != null) {
				final Runnable task = new StopTask(client);
				final Thread thread = new Thread(task, "NBCacheStop");
				thread.start();
			}
		}
	}
			
	/**
	 * Checks whether the NetBIOS lookup objects are running.
	 * @return True if running, else false.
	 */
	private static final boolean isRunning() {
        return running && instance != null;
    }

	/**
	 * Caches the names returned in a packet.
	 * @param ipAddress The source of the packet.
	 * @param packet The packet to read the names from.
	 */
	private static final void cacheRecords(final String ipAddress, final NetBiosPacket packet) {
	    if (packet != null) {
			for (final Iterator it = packet.getAnswers().iterator(); it.hasNext();) {
				final ResourceRecord answer = (ResourceRecord)it.next();
				
				if (isRunning()) {
					if (answer instanceof NodeStatusRecord) {
						final NodeStatusRecord record = (NodeStatusRecord)answer;
						final List names = record.getNames();
						synchronized (cache) {
							for (final Iterator it2 = names.iterator(); it2.hasNext();) {
								final NameEntry name = (NameEntry)it2.next();
								if (name.getNameFlags().isActive()) {
									addNodeToCache(ipAddress, name);
								}
							}
						}
					}
				}
			}
		}
	}

    private static void addNodeToCache(final String ipAddress, final NameEntry name) {
        synchronized (cache) {
            TreeSet addresses;

            if (cache.containsKey(name)) {
                addresses = (TreeSet)cache.get(name);
            } else {
                addresses = new TreeSet();
                cache.put(name, addresses);
            }
            
            if (ApplicationLog.isTraceEnabled()) {
                if (!addresses.contains(ipAddress)) {
                    ApplicationLog.trace(String.format("\tAdding address to node:\n\t\tNode: %s\n\t\tAddress: %s", name.toString(), ipAddress));
                }
            }

            addresses.add(ipAddress);
        }
	}
		
	/**
	 * Queries the network and adds the returned names to the cache.
	 * @param ipAddress The address of the host to find.
	 * @param timeOutMs Time out in milli-seconds.
	 * @param maxRetries Max number of network attempts.
	 */
	private static final void queryAndCache(final String ipAddress, final long timeOutMs, final int maxRetries) {
		for (int retry = 0; retry < maxRetries; retry++) {
			try {
				final NbStatClient statsClient = instance;
				if (isRunning()) {
					final NetBiosPacket packet = statsClient.queryNodeStatus(ipAddress, timeOutMs);
					if (packet != null) {
						cacheRecords(ipAddress, packet);
						break;
					}
				} else {
					break;
				}
			} catch (IOException e) {
				ApplicationLog.error(e);
				break;
			}
		}
	}

	/**
	 * Finds nodes with the given name.
	 * @param ipAddress The address of the host to find.
	 * @param type Name type to match, or -1 for any type.
	 * @param dest The list to populate with found names.
	 * @return True if found, false if not.
	 */
	private static final boolean fillFromCache(final String ipAddress, final int type, final List dest) {
		boolean ret = false;
		
		if (isRunning()) {
			synchronized (cache) {
                refreshCache();

				for (final Iterator it = cache.entrySet().iterator(); it.hasNext();) {
					final Map.Entry entry = (Map.Entry)it.next();
					if (((TreeSet)entry.getValue()).contains(ipAddress)) {
						final NameEntry name = (NameEntry)entry.getKey();
						if (type == -1 || name.getType() == type) {
							dest.add(name.getName());
							ret = true;
						}
					}
				}
			}
		}
		
		return ret;
	}

    private static final void refreshCache() {
        final NbStatClient statsClient = instance;
        if (statsClient != null) {
            synchronized (statsClient) {
                for (final Iterator it = statsClient.snapshotCache().entrySet().iterator(); it.hasNext();) {
                    final Map.Entry entry = (Map.Entry)it.next();
                    cacheRecords((String)entry.getKey(), (NetBiosPacket)entry.getValue());
                }
            }
		}
	}
}
