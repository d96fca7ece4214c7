/*
 * Holds a DNS record of type 1 that carries a four-byte IPv4 address, read from a message by
 * parseData and shown in dotted form by getAddress.
 */
package unnamed;

import java.io.IOException;

public final class DnsAddressRecord extends DnsRecord {

    private final byte[] addressBytes = new byte[4];

    protected DnsAddressRecord(String name, int clazz, int ttl) {
        super(name, 1, clazz, ttl);
    }

    @Override
    protected final void parseData(DnsMessageReader reader) throws IOException {
        int len = reader.readUnsignedShort();
        if (len != 4) {
            throw new IOException("Corrupt A record");
        }
        reader.mark();
        reader.copyTo(addressBytes);
        reader.reset(len);
    }

    @Override
    protected final byte[] encodeData() {
        return addressBytes;
    }

    /**
     * Masking with 0xff turns signed bytes into 0 to 255, so a byte of -64 prints as 192.
     */
    public final String getAddress() {
        return (addressBytes[0] & 0xff) + "."
                + (addressBytes[1] & 0xff) + "."
                + (addressBytes[2] & 0xff) + "."
                + (addressBytes[3] & 0xff);
    }

}
