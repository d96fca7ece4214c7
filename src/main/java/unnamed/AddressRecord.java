package unnamed;

import java.io.IOException;

/**
 * A NetBIOS address.
 */
final class AddressRecord {
    private final byte[] address = new byte[4];
    private final NameFlags nameFlags;

    /**
     * Constructor taking a data reader.
     * @param reader Data reader.
     * @throws IOException
     */
    AddressRecord(final DataReader reader) throws IOException {
        nameFlags = new NameFlags(reader);
        reader.read(address);
    }

    /**
     * Gets the dotted IP address string for this record.
     * @return The dotted IP address string for this record.
     */
    public final String getAddress() {
        return ((int)address[0] & 0xFF) + "." + ((int)address[1] & 0xFF) + "." + ((int)address[2] & 0xFF) + "." + ((int)address[3] & 0xFF);
    }

    /**
     * Gets a string representation of the address.
     * @return A string representation of the address.
     */
    @Override
    public final String toString() {
        return String.format("Type: %s, Name: %s, Address: %s.", nameFlags.getNodeTypeName(), nameFlags.getGroupKind(), getAddress());
    }
}
