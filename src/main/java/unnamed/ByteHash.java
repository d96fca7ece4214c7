package unnamed;

/**
 * A 16-bit hash of bytes (CRC-16/CCITT: polynomial 0x1021, start value 0xFFFF), used to keep
 * printer keys apart once their names are cut short.
 */
final class ByteHash {

    private ByteHash() {
    }

    static int hash16(byte[] data) {
        int crc = 0xFFFF;
        for (int i = 0; i < data.length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
