/*
 * Record with type 16 whose data is a series of length-prefixed ASCII strings, each read as
 * key=value into a map and written back from it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TxtRecord extends DnsRecord {
  private final HashMap attributes;
  private final String pairFormat;

  protected TxtRecord(final String name, final int klass, final int ttl) {
    super(name, 16, klass, ttl);
    attributes = new HashMap();
    pairFormat = "%s=%s";
  }

  @Override
  protected final void parseData(final DnsMessageReader reader) throws EOFException {
    final int rdlength = reader.readShort() & 0xFFFF;
    reader.mark();
    // Strings are read until the position reaches the end of the declared data. Each is split on
    // '=': "a=b" stores a to b, "a" or "a=" stores a with an empty value, and "a=b=c" has three
    // parts and is skipped.
    final int msgSize = reader.position + rdlength;
    while (reader.position < msgSize) {
      final int stringLen = reader.readUnsignedByte();
      final String s = reader.readString(stringLen, "US-ASCII");
      final String[] split = s.split("=");
      if (split.length == 2) {
        attributes.put(split[0], split[1]);
      } else if (split.length == 1) {
        attributes.put(split[0], "");
      }
    }
    reader.reset(rdlength);
  }

  @Override
  protected final byte[] encodeData() throws IOException {
    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    try {
      // Each entry is written as one length byte then key=value in US-ASCII, in HashMap iteration
      // order, which need not match the parsed order.
      final Set<Map.Entry> attribs = attributes.entrySet();
      for (final Map.Entry en : attribs) {
        final String keyValue = String.format(pairFormat, en.getKey(), en.getValue());
        final byte[] bytes = keyValue.getBytes("US-ASCII");
        byteArrayOutputStream.write(bytes.length);
        byteArrayOutputStream.write(bytes);
      }
    } finally {
      byteArrayOutputStream.flush();
      byteArrayOutputStream.close();
    }
    return byteArrayOutputStream.toByteArray();
  }

  /**
   * Returns null for a missing key and an empty string for a key parsed without a value.
   */
  public final String getValue(final String key) {
    return attributes.containsKey(key) ? (String) attributes.get(key) : null;
  }
}
