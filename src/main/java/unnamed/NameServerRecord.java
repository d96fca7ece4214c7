package unnamed;

/**
 * A resource record for a name server (NS).
 */
final class NameServerRecord extends ResourceRecord {
	/**
	 * Constructor taking a NetbiosName.
	 * @param name NetbiosName of the resource.
	 * @param rrClass Resource record class.
	 * @param ttl Time to live.
	 */
	NameServerRecord(final NetbiosName name, final int rrClass, final int ttl) {
		super(name, 2, rrClass, ttl);
	}
	
	/**
	 * Not implemented.
	 * @param reader 
	 * @throws UnsupportedOperationException Always.
	 */
	@Override
	protected final void readRData(final DataReader reader) {
		throw new UnsupportedOperationException();
	}
}
