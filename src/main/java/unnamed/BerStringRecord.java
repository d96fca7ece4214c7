package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The BJNP "get id" exchange: new BerStringRecord() is the request a printer answers with its
 * IEEE-1284 device id; decoded, the reply's payload is a 2-byte length (counting itself) and the
 * id text.
 */
public final class BerStringRecord extends BerDecoder {
    public BerStringRecord() {
        this.deviceType = 0x01;
        this.commandCode = CMD_GET_ID;
    }

    /** The device id of a reply; null when the payload holds none. */
    public String getDeviceId() {
        if (this.payload.length < 2) {
            return null;
        }
        int length = (((this.payload[0] & 0xFF) << 8) | (this.payload[1] & 0xFF)) - 2;
        length = Math.max(0, Math.min(length, this.payload.length - 2));
        return new String(this.payload, 2, length, StandardCharsets.US_ASCII);
    }
}
