/*
 * Record for any type code that read does not map to a subclass, keeping its data as raw bytes.
 */
package unnamed;

import java.io.EOFException;

public final class UnknownRecord extends DnsRecord {
  private byte[] data;

  protected UnknownRecord(final String name, final int type, final int klass, final int ttl) {
    super(name, type, klass, ttl);
  }

  @Override
  protected final void parseData(final DnsMessageReader reader) throws EOFException {
    final int rdlength = reader.readShort() & 0xFFFF;
    // encodeData returns this same array, so re-encoding echoes the bytes that were read.
    data = new byte[rdlength];
    reader.copyTo(data);
  }

  @Override
  protected final byte[] encodeData() {
    return data;
  }
}
