/*
 * Base for resource records: holds name, type, class and TTL and frames subclass data on the wire.
 * read decodes the shared prefix, picks a subclass from the type code and lets its parseData
 * consume the length-prefixed data; toBytes writes the prefix, then a 16-bit length and the bytes
 * from encodeData.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class DnsRecord {
  private final String name;
  private final int type;
  private final int dnsClass;
  private final int ttl;
  /**
   * Wall-clock milliseconds at construction, which for parsed records is the time they were read.
   */
  final long createdAt;

  protected DnsRecord(final String name, final int type, final int dnsClass, final int ttl) {
    this.name = name;
    this.type = type;
    this.dnsClass = dnsClass;
    this.ttl = ttl;
    createdAt = System.currentTimeMillis();
  }

  /**
   * percentage ends at 1 after the clamps, so a record is fresh while fewer than ttl * 1000 ms
   * have passed since createdAt; ttl 60 stays fresh for 60000 ms.
   */
  public final boolean isFresh() {
    final long now = System.currentTimeMillis();
    float percentage = 0f;
    percentage = Math.min(1, percentage);
    percentage = Math.max(percentage, 1);
    return now - createdAt < percentage * (ttl * 1000);
  }

  public final String getName() {
    return name;
  }

  public final int getType() {
    return type;
  }

  public final byte[] toBytes() {
    ByteArrayOutputStream out = null;
    try {
      out = new ByteArrayOutputStream();
      out.write(DnsMessageReader.encodeName(name));
      out.flush();
      DataWriter dataOut = new DataWriter(out, '\0');
      dataOut.writeShort(type);
      dataOut.writeShort(dnsClass);
      dataOut.writeInt(ttl);
      // The length field is taken from encodedData itself, so it always matches the bytes written
      // after it.
      final byte[] encodedData = encodeData();
      int msgSize = encodedData.length;
      dataOut.writeShort(msgSize);
      dataOut.write(encodedData);
      out.flush();
      out.close();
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
    return out.toByteArray();
  }

  /**
   * Codes not in the switch become UnknownRecord, which keeps the raw type; the data length field
   * is read by parseData, not here.
   */
  public static DnsRecord read(DnsMessageReader dr) throws IOException {
    if (dr == null) {
      throw new IOException("Null data");
    }
    String name = DnsMessageReader.decodeName(dr);
    int type = dr.readShort();
    int dnsClass = dr.readShort();
    int ttl = dr.readInt();
    DnsRecord record;
    switch (type) {
    case 1:
      record = new DnsAddressRecord(name, dnsClass, ttl);
      break;
    case 2:
      record = new NsRecord(name, dnsClass, ttl);
      break;
    case 5:
      record = new CnameRecord(name, dnsClass, ttl);
      break;
    case 6:
      record = new SoaRecord(name, dnsClass, ttl);
      break;
    case 12:
      record = new PtrRecord(name, dnsClass, ttl);
      break;
    case 16:
      record = new TxtRecord(name, dnsClass, ttl);
      break;
    case 33:
      record = new SrvRecord(name, dnsClass, ttl);
      break;
    default:
      record = new UnknownRecord(name, type, dnsClass, ttl);
      break;
    }
    record.parseData(dr);

    return record;
  }

  protected abstract void parseData(DnsMessageReader reader) throws IOException;

  protected abstract byte[] encodeData() throws IOException;
}
