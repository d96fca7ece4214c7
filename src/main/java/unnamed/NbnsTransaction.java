package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Base for one NBNS request/reply exchange, identified by id.
 */
abstract class NbnsTransaction {
	
	final NbnsResolver resolver;
	/** The unique request id. */
	protected final int id;
	/** Whether a response has been received and processed. */
	protected boolean done;
	/**
	 * Creates a new instance with a new request id.
	 */
	NbnsTransaction(NbnsResolver resolver) {
		this.resolver = resolver;
		// Ids come from a shared static counter.
		id = NbnsResolver.nextTransactionId++;
	}
	/**
	 * Returns the unique request id.
	 */
	public final int getId() {
		return id;
	}
	/**
	 * Over-ridden to return true if the other object is an NbnsTransaction
	 * instance with the same id.
	 */
	public boolean equals(Object other) {
		return other != null
		&& other instanceof NbnsTransaction
		&& ((NbnsTransaction)other).id == this.id;
	}
	/**
	 * Over-ridden to return the unique query id.
	 */
	public int hashCode() {
		return id;
	}
	/**
	 * Processes an NBNS response.
	 * @param packet representation of the NBNS datagram to process.
	 */
	public final synchronized void handleResponse(NetBiosPacket packet) {
		if(packet.getOpcode() == 0) {
			Collection records = packet.getNbRecords();
			for(Iterator itr = records.iterator(); itr.hasNext();) {
				NbnsNameRecord record = (NbnsNameRecord)itr.next();
				Collection addresses = record.getNodeAddresses();
				final String responseAddress = packet.getName();
				// If the responding address is one of the node addresses, take that as the value.
				if(NbnsResolver.containsAddress(addresses, responseAddress)) {
					onAddress(responseAddress);
				}
				// Otherwise let the caller handle all possible values.
				else {
					for(Iterator i = addresses.iterator(); i.hasNext();) {
						onAddress(((AddressRecord)i.next()).getAddress());
					}
				}
				// A response has been received.
				done = true;
				// Wake up any threads waiting for this query.
				notifyAll();
			}
		}
	}
	/**
	 * Receives one IP address per response.
	 * @param address an IP address.
	 */
	protected abstract void onAddress(String address); 
}
