package unnamed;

import java.io.IOException;

/**
 * A resource record for a null resource record type.
 */
final class NullRecord extends ResourceRecord {
	private byte[] data;
	
	/**
	 * Constructor taking a NetbiosName.
	 * @param name NetbiosName of the resource.
	 * @param rrClass Resource record class.
	 * @param ttl Time to live.
	 */
	NullRecord(final NetbiosName name, final int rrClass, final int ttl) {
		super(name, 10, rrClass, ttl);
	}
	
	@Override
	protected final void readRData(final DataReader reader) throws IOException {
		data = new byte[dataLength];
		reader.read(data);
	}
}
