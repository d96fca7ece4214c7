/*
 * Record with type 33 whose data is priority, weight and port as unsigned 16-bit values, then an
 * encoded target name; encodeData writes the fields in the order parseData reads them.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class SrvRecord extends DnsRecord {
  private String target;
  private int port;

  private int priority;

  public final String getTarget() {
    return target;
  }

  private int weight;

  protected SrvRecord(final String name, final int klass, final int ttl) {
    super(name, 33, klass, ttl);
  }

  @Override
  protected final void parseData(final DnsMessageReader reader) throws IOException {
    // Masking keeps the length in 0 to 65535 whatever sign readShort gives.
    final int rdlength = reader.readShort() & 0xFFFF;
    reader.mark();
    priority = reader.readUnsignedShort();
    weight = reader.readUnsignedShort();
    port = reader.readUnsignedShort();
    target = DnsMessageReader.decodeName(reader);
    reader.reset(rdlength);
  }

  @Override
  protected final byte[] encodeData() throws IOException {
    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    final DataWriter out = new DataWriter(byteArrayOutputStream);
    try {
      // The target is encoded before any field is written, so an encoding failure escapes as an
      // exception with nothing written.
      final byte[] encodedTarget = DnsMessageReader.encodeName(target);
      out.writeShort(priority);
      out.writeShort(weight);
      out.writeShort(port);
      out.write(encodedTarget);
    } finally {
      byteArrayOutputStream.flush();
      byteArrayOutputStream.close();
    }
    return byteArrayOutputStream.toByteArray();
  }
}
