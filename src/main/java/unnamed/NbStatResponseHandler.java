/*
 * Receives each node status reply from the client's channel and parses it into a NetBiosPacket. It
 * stores the packet in the owner's cache, keyed by sender address, and wakes the PendingQuery
 * whose transaction ID matches. Packets that fail to parse are logged and dropped.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

final class NbStatResponseHandler implements PacketListener {
	final NbStatClient owner;
	
	NbStatResponseHandler(final NbStatClient owner) {
		this.owner = owner;
	}

	@Override
	public final void onPacket(final String ipAddress, final int port, final byte[] data, final int length) {
        NetBiosPacket packet = null;
        
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug(String.format("NBSTAT response from %s", ipAddress));
        }
        
        final ByteArrayInputStream dataInputStream = new ByteArrayInputStream(data, 0, length);
        
        try {
            final DataReader reader = new DataReader(dataInputStream, (byte) 0);
            // The first two bytes are read here, before the packet is built, because the
            // NetBiosPacket constructor starts reading at the flags field.
            final int transactionId = reader.readShort(); // Transaction ID
            packet = new NetBiosPacket(ipAddress, port, transactionId, reader);
            
            // The packet is cached before the waiter is signalled, so a thread woken in
            // queryNodeStatus finds it when it reads the cache.
            synchronized (owner.cache) {
				owner.cache.put(ipAddress, packet);
			}
            
            final PendingQuery pending = findPending(packet.getTransactionId());
            if (pending != null) {
            	pending.markResponded();
            }
        } catch (final IOException e) {
            ApplicationLog.error(e);
        } catch (final UnsupportedOperationException e) {
            ApplicationLog.error(e);
        } finally {
            try {
                dataInputStream.close();
            } catch (IOException e) {
                ApplicationLog.error(e);
            }
        }
    }
	
    private final synchronized PendingQuery findPending(final int transactionId) {
    	synchronized (owner.pendingQueries) {
			for (final Iterator it = owner.pendingQueries.iterator(); it.hasNext();) {
				final PendingQuery query = (PendingQuery)it.next();
				if (query.getId() == transactionId) {
					return query;
				}
			}
		}
        return null;
    }
}
