/*
 * Record with type 2 whose data is one encoded host name, decoded by parseData and re-encoded by
 * encodeData.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class NsRecord extends DnsRecord {
  private String host;

  protected NsRecord(final String name, final int klass, final int ttl) {
    super(name, 2, klass, ttl);
  }

  @Override
  protected final void parseData(final DnsMessageReader reader) throws IOException {
    int rdlength = reader.readUnsignedShort();
    // The mark is placed after the length field and reset receives rdlength, pairing the data's
    // start with its declared size.
    reader.mark();
    setHost(DnsMessageReader.decodeName(reader));
    reader.reset(rdlength);
  }

  @Override
  protected final byte[] encodeData() throws UnsupportedEncodingException {
    return DnsMessageReader.encodeName(getHost());
  }

  private void setHost(String host) {
    this.host = host;
  }

  private String getHost() {
    return host;
  }
}
