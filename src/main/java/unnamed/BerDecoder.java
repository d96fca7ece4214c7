package unnamed;

import java.io.IOException;

/**
 * A BJNP packet (Canon's network protocol, UDP 8611): a 16-byte header - "BJNP", device type
 * (0x01 command, 0x81 reply), command code, error code (2), sequence number (2), session id (2),
 * payload length (4, big-endian) - and the payload.
 */
public class BerDecoder {
    public static final int HEADER_LENGTH = 16;
    /** Command code of "get IEEE-1284 id". */
    public static final int CMD_GET_ID = 0x30;

    protected int deviceType;
    protected int commandCode;
    protected int errorCode;
    protected int sequence;
    protected int sessionId;
    protected byte[] payload = new byte[0];

    protected BerDecoder() {
    }

    /** True when the data starts with the BJNP signature. */
    public static boolean isBjnpPacket(byte[] data) {
        return data != null && data.length >= 4 && data[0] == 'B' && data[1] == 'J' && data[2] == 'N' && data[3] == 'P';
    }

    /** Reads the first length bytes of data as a BJNP packet; a get-id reply is a BerStringRecord. */
    public static BerDecoder decode(byte[] data, int length) throws IOException {
        if (length < HEADER_LENGTH || !isBjnpPacket(data)) {
            throw new IOException("Not a BJNP packet");
        }
        int command = data[5] & 0xFF;
        BerDecoder packet = command == CMD_GET_ID ? new BerStringRecord() : new BerDecoder();
        packet.deviceType = data[4] & 0xFF;
        packet.commandCode = command;
        packet.errorCode = readShort(data, 6);
        packet.sequence = readShort(data, 8);
        packet.sessionId = readShort(data, 10);
        long payloadLength = ((long) readShort(data, 12) << 16) | readShort(data, 14);
        if (payloadLength > length - HEADER_LENGTH) {
            throw new IOException("Truncated BJNP packet");
        }
        packet.payload = new byte[(int) payloadLength];
        System.arraycopy(data, HEADER_LENGTH, packet.payload, 0, packet.payload.length);
        return packet;
    }

    private static int readShort(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    public int getCommandCode() {
        return this.commandCode;
    }

    /** The packet as sent: header and payload. */
    public byte[] getData() throws IOException {
        byte[] data = new byte[HEADER_LENGTH + this.payload.length];
        data[0] = 'B';
        data[1] = 'J';
        data[2] = 'N';
        data[3] = 'P';
        data[4] = (byte) this.deviceType;
        data[5] = (byte) this.commandCode;
        writeShort(data, 6, this.errorCode);
        writeShort(data, 8, this.sequence);
        writeShort(data, 10, this.sessionId);
        writeShort(data, 12, this.payload.length >>> 16);
        writeShort(data, 14, this.payload.length & 0xFFFF);
        System.arraycopy(this.payload, 0, data, HEADER_LENGTH, this.payload.length);
        return data;
    }

    private static void writeShort(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }
}
