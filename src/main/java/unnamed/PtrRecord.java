/*
 * Record with type 12 whose data is one encoded target name, exposed through getTarget.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PtrRecord extends DnsRecord {
  private String target;

  public final String getTarget() {
    return target;
  }

  PtrRecord(final String name, final int klass, final int ttl) {
    super(name, 12, klass, ttl);
  }

  @Override
  protected final void parseData(final DnsMessageReader reader) throws IOException {
    // Masking keeps the length in 0 to 65535 whatever sign readShort gives.
    final int rdlength = reader.readShort() & 0xFFFF;
    reader.mark();
    target = DnsMessageReader.decodeName(reader);
    reader.reset(rdlength);
  }

  @Override
  protected final byte[] encodeData() throws UnsupportedEncodingException {
    return DnsMessageReader.encodeName(target);
  }
}
