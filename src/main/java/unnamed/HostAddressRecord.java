package unnamed;

/**
 * Type 1 record that is never read from the wire: readRData always throws.
 */
final class HostAddressRecord extends ResourceRecord {
  HostAddressRecord(NetbiosName name, int clazz, int ttl) {
    super(name, 1, clazz, ttl);
  }
  protected final void readRData(DataReader reader) {
    // Reading record data is not supported for this record type.
    throw new UnsupportedOperationException();
  }
}
