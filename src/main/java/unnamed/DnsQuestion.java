/*
 * Represents one question entry, a name with type and class, encoded and decoded in that order and
 * comparable for sorting.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class DnsQuestion implements Comparable {
  private final String name;
  private final int type;
  private final int dnsClass;

  @Override
  public final int compareTo(Object o) {
    return compareFields((DnsQuestion) o);
  }

  public DnsQuestion(final String name, final int type, final int dnsClass) {
    this.name = name;
    this.type = type;
    this.dnsClass = dnsClass;
  }

  public final String getName() {
    return name;
  }

  /**
   * Produces the encoded name followed by type and class as 16-bit values; on IOException it logs
   * and returns null.
   */
  public final byte[] toBytes() {
    ByteArrayOutputStream out = null;
    try {
      out = new ByteArrayOutputStream();
      DataWriter dataOut = new DataWriter(out, '\0');
      out.write(DnsMessageReader.encodeName(name));
      dataOut.writeShort(type);
      dataOut.writeShort(dnsClass);
      out.flush();
      out.close();
      return out.toByteArray();
    } catch (IOException e) {
      ApplicationLog.logException(e);
      return null;
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          ApplicationLog.logException(e);
        }
      }
    }
  }

  /**
   * Reads the layout toBytes writes, from the reader's current position; a null reader fails with
   * IOException.
   */
  public static DnsQuestion read(DnsMessageReader reader) throws IOException {
    if (reader == null) {
      throw new IOException("Null data");
    }
    String name = DnsMessageReader.decodeName(reader);
    int type = reader.readShort();
    int dnsClass = reader.readShort();
    return new DnsQuestion(name, type, dnsClass);
  }

  /**
   * Returns the first nonzero difference among type, class and name, so type 1 sorts before type 5
   * whatever the names.
   */
  private int compareFields(DnsQuestion o) {
    int diff = type - o.type;
    if (diff == 0) {
      diff = dnsClass - o.dnsClass;
      if (diff == 0) {
        diff = name.compareTo(o.name);
      }
    }
    return diff;
  }
}
