/*
 * An NBNS name resource record (type 32). readRData turns its data into one AddressRecord per
 * 6-byte chunk, and toString appends each address.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A resource record in an NBNS response.
 *
 */
final class NbnsNameRecord extends ResourceRecord {

	private final List nodeAddresses = new ArrayList();
	
	NbnsNameRecord(NetbiosName name, int clazz, int ttl) {
		super(name, 32, clazz, ttl);
	}
	/**
	 * Returns the list itself, not a copy; NbnsTransaction.handleResponse reads it directly.
	 */
	public final Collection getNodeAddresses() {
		return nodeAddresses;
	}
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		for(Iterator itr = nodeAddresses.iterator(); itr.hasNext();) {
			sb.append(String.format("\nNode address: %s", ((AddressRecord)itr.next()).toString()));
		}
		return sb.toString();
	}
	protected final void readRData(DataReader reader) throws IOException {
		// A length that is not a multiple of 6 only produces a warning. For example, 14 bytes
		// yields two addresses and leaves 2 bytes unread.
		if(dataLength % 6 != 0) {
			ApplicationLog.warn("Unexpected data length in NetBIOS name record");
		}
		for(int i = dataLength / 6; i > 0; --i) {
			nodeAddresses.add(new AddressRecord(reader));
		}
	}
}
