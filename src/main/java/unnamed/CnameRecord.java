/*
 * Holds a DNS record of type 5 whose data is one domain name, read by parseData and written back
 * by encodeData as length-prefixed labels.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class CnameRecord extends DnsRecord {

    private String target;

    protected CnameRecord(String name, int clazz, int ttl) {
        super(name, 5, clazz, ttl);
    }

    private void setTarget(String target) {
        this.target = target;
    }

    private String getTarget() {
        return target;
    }

    @Override
    protected final void parseData(DnsMessageReader reader) throws IOException {
        int len = reader.readUnsignedShort();
        reader.mark();

        setTarget(DnsMessageReader.decodeName(reader));

        // Moving to mark plus the declared length keeps the reader aligned even when the name
        // ended in a compression pointer.
        reader.reset(len);
    }

    @Override
    protected final byte[] encodeData() throws UnsupportedEncodingException {
        return DnsMessageReader.encodeName(getTarget());
    }
}
