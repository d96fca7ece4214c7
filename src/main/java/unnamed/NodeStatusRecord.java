package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A resource record for a node status (NBSTAT) request.
 */
final class NodeStatusRecord extends ResourceRecord {
	private final List names = new ArrayList();
	private final byte[] macAddress = new byte[6];
	private final AdapterStatus statistics = new AdapterStatus();
	
	/**
	 * Constructor taking a NetbiosName.
	 * @param name NetbiosName of the resource.
	 * @param rrClass Resource record class.
	 * @param ttl Time to live.
	 */
	NodeStatusRecord(final NetbiosName name, final int rrClass, final int ttl) {
		super(name, 33, rrClass, ttl);
	}
	
	public final List getNames() {
		return names;
	}

	/** The six bytes of the adapter's MAC address (unit id) the node reported. */
	final byte[] getMacAddress() {
		return macAddress;
	}
	
	private String getMacAddressString() {
		return String.format("", macAddress[0], macAddress[1], macAddress[2], macAddress[3], macAddress[4], macAddress[5]);
	}
	
	@Override
	protected final void readRData(final DataReader reader) throws IOException {
		int nameCount = ((int)reader.readByte() & 0xFF);
		while (nameCount-- > 0) {
			names.add(new NameEntry(reader));
		}
		
		reader.read(macAddress);
		
		statistics.read(reader);
	}
	
	@Override
	public final String toString() {
		final StringBuilder buf = new StringBuilder(super.toString());
		buf.append(String.format("\nNumber of names: %d", names.size()));
		
		for (final Iterator it = names.iterator(); it.hasNext();) {
			final NameEntry name = (NameEntry)it.next();
			buf.append(String.format("", name.toString()));
		}
		
		buf.append(String.format("\nMAC address: %s", getMacAddressString()));
		buf.append(String.format("", statistics.toString()));
		
		return buf.toString();
	}
}
