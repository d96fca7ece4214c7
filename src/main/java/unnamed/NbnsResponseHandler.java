package unnamed;

import java.io.IOException;
import java.util.Iterator;

/**
 * Handles incoming NBNS datagrams.
 */
final class NbnsResponseHandler extends DatagramHandler {
	
	final NbnsResolver resolver;
	
	NbnsResponseHandler(NbnsResolver resolver) {
		this.resolver = resolver;
	}
	
	/**
	 * A reply whose id matches no pending query is dropped.
	 */
	protected final void handleRecord(String address, int port, int transaction, DataReader reader) throws IOException {
		
		if(ApplicationLog.isDebugEnabled()) {
			ApplicationLog.info(String.format("NBNS response from %s", address));
		}
		
		NbnsTransaction query = findTransaction(transaction);

		if(query != null) {
			query.handleResponse(new NetBiosPacket(address, port, transaction, reader));
		}
	}
	
	/**
	 * Returns the query with the given transaction id.
	 * @param transaction the transaction to match.
	 * @return the query with the given transaction id, or <code>null</code> if none was found.
	 */
	private final synchronized NbnsTransaction findTransaction(int transaction) {
		// The Vector is locked for the whole iteration, so a query added or removed by another
		// thread can't break it.
		synchronized(resolver.pendingQueries) {
			for(Iterator itr = resolver.pendingQueries.iterator(); itr.hasNext();) {
				NbnsTransaction query = (NbnsTransaction)itr.next();
				if(query.getId() == transaction) {
					return query;
				}
			}
		}
		return null;
	}
}
