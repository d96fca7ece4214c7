/*
 * Sends NBNS name queries and gathers the answers. openReceiver binds a UDP channel whose
 * datagrams go to NbnsResponseHandler, which looks up the reply's transaction id in
 * pendingQueries. queryNames needs the receiver open. It registers an NbnsQuery, sends unicast
 * and/or broadcast packets to port 137, waits up to the timeout, unregisters the query, and
 * returns the addresses collected so far.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

final class NbnsResolver extends PortConfig {

	private final NbnsResponseHandler responseHandler = new NbnsResponseHandler(this);

	/**
	 * The NbnsTransaction constructor increments this without a lock.
	 */
	static int nextTransactionId;
	/**
	 * NbnsResponseHandler holds this Vector's lock while it iterates over it.
	 */
	final Vector pendingQueries = new Vector();

	public final void openReceiver(String resolvedAddress) throws IOException {
		// Calling openReceiver again closes the previous socket first.
		if(socket != null) {
			socket.close();
		}
		socket = new UdpChannel(resolvedAddress, getPort());
		socket.setListener(responseHandler); // request datagram handling.
		socket.open();
		receiver = new ReceiveThread("NBNSReceiver", socket);
		receiver.start();
	}

	final Collection queryNames(NetbiosName name, int mode, long timeout) throws IOException {
		NbnsQuery query = new NbnsQuery(this);
		Collection requests = buildQueries(name, query, mode);
		// The query is registered before sending so that a fast reply can find it. The finally
		// block removes it even when sending throws.
		pendingQueries.add(query);
		try {
			sendQueries(requests);
			query.await(timeout);
		}
		finally {
			pendingQueries.remove(query);
		}
		// Returns whatever has arrived, which may be empty after a timeout.
		return query.getAddresses();
	}

	private static Collection buildQueries(NetbiosName name, NbnsTransaction transaction, int mode) throws IOException {
		NbQuestion[] questions = { new NbQuestion(name, 32) };
		List requests = new ArrayList();

		// Builds one unicast packet and sends it to each address from
		// NetworkInterfaces.getAddresses.
		if(ResolveMode.allowsUnicast(mode)) {
			byte[] unicast = NetBiosUtil.buildPacket(transaction.getId(), questions, true, false);		
			Collection interfaces = NetworkInterfaces.getAddresses();
			for(Iterator itr = interfaces.iterator(); itr.hasNext();) {
				requests.add(new NbnsRequest((String)itr.next(), unicast));
			}
		}

		if(ResolveMode.allowsBroadcast(mode)) {
			byte[] broadcast = NetBiosUtil.buildPacket(transaction.getId(), questions, true, true);
			final String address = PrinterNameResolver.getBroadcastAddress();
			requests.add(new NbnsRequest(address, broadcast));
			// Always add this too just in case getBroadcastAddress returns something else.
			final String limitedBroadcast = PrinterNameResolver.groupAddress("255.255.255.255");
			// Skips a duplicate request when the subnet broadcast address is already the limited
			// broadcast.
			if(!limitedBroadcast.equals(address)) {
				requests.add(new NbnsRequest(limitedBroadcast, broadcast));
			}
		}
		return requests;
	}

	private void sendQueries(Collection queries) throws IOException {
		// openReceiver must have run first, so that a socket exists.
		if(socket.isClosed()) {
			throw new IOException("Socket closed");
		}
		for(Iterator itr = queries.iterator(); itr.hasNext();) {
			NbnsRequest request = (NbnsRequest)itr.next();
			socket.send(request.address, 137, request.packet);
			try {
				// A 10 ms pause comes after each send, spacing out the packets.
				Thread.sleep(10);
			}
			catch(InterruptedException ie) {
				ApplicationLog.logException(ie);
			}
		}
	}

	/**
	 * Addresses are compared ignoring case; the loop stops at the first match.
	 */
	static final boolean containsAddress(Collection records, String responseAddress) {
		boolean contains = false;
		for(Iterator itr = records.iterator(); itr.hasNext();) {
			AddressRecord record = (AddressRecord)itr.next();
			if(responseAddress.compareToIgnoreCase(record.getAddress()) == 0) {
				contains = true;
				break;
			}
		}
		return contains;
	}	
}
