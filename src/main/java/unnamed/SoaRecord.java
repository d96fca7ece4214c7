/*
 * Record with type 6 whose data holds two encoded names, mName then rname, followed by five 32-bit
 * values; parseData and encodeData use the same order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class SoaRecord extends DnsRecord {
  String rname;
  long serial;
  long refresh;
  long retry;
  long expire;
  long minimum;
  String mName;

  protected SoaRecord(final String name, final int klass, final int ttl) {
    super(name, 6, klass, ttl);
  }

  @Override
  protected final void parseData(final DnsMessageReader reader) throws IOException {
    final int rdlength = reader.readUnsignedShort();
    reader.mark();
    mName = DnsMessageReader.decodeName(reader);
    rname = DnsMessageReader.decodeName(reader);
    // The five values are read unsigned into longs, so a serial of 4000000000 keeps its value
    // instead of going negative.
    serial = reader.readUnsignedInt();
    refresh = reader.readUnsignedInt();
    retry = reader.readUnsignedInt();
    expire = reader.readUnsignedInt();
    minimum = reader.readUnsignedInt();
    // reset receives rdlength, pairing the mark taken after the length field with the declared
    // data size.
    reader.reset(rdlength);
  }

  @Override
  protected final byte[] encodeData() throws IOException {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    final DataWriter out = new DataWriter(byteArrayOutputStream);
    try {
      final byte[] encodedMName = DnsMessageReader.encodeName(mName);
      final byte[] encodedRmame = DnsMessageReader.encodeName(rname);
      out.write(encodedMName);
      out.write(encodedRmame);
      // The int cast keeps the low 32 bits, so readUnsignedInt on the result gives back the stored
      // long.
      out.writeInt((int) (serial & 0xFFFFFFFF));
      out.writeInt((int) (refresh & 0xFFFFFFFF));
      out.writeInt((int) (retry & 0xFFFFFFFF));
      out.writeInt((int) (expire & 0xFFFFFFFF));
      out.writeInt((int) (minimum & 0xFFFFFFFF));
    } finally {
      byteArrayOutputStream.flush();
      byteArrayOutputStream.close();
    }
    return byteArrayOutputStream.toByteArray();
  }
}
