package unnamed;

import java.io.IOException;

/**
 * Wrapper for a NetBIOS adapter status response.
 */
final class AdapterStatus {
	private final static String[] statNames = {
		"Jumpers",
		"Test result",
		"Version",
		"Period of stats",
		"Number of CRCs",
		"Number of alignemnt errors",
		"Number of collisions",
		"Number of send aborts",
		"Number of good sends",
		"Number of good receives",
		"Number of retransmits",
		"Number of no resource conditions",
		"Number of command blocks",
		"Number of pending sessions",
		"Max number of pending sessions",
		"Max total of pending sessions",
		"Session data packet size"
	};
	private final int[] values = new int[17];
    /**
     * Reads from the given data reader.
     * @param data The data reader to read from.
     * @throws IOException
     */
    final void read(final DataReader data) throws IOException {
		values[0] = data.readByte();
		values[1] = data.readByte();
		values[2] = data.readShort();
		values[3] = data.readShort();
		values[4] = data.readShort();
		values[5] = data.readShort();
		values[6] = data.readShort();
		values[7] = data.readShort();
		values[8] = data.readInt();
		values[9] = data.readInt();
		values[10] = data.readShort();
		values[11] = data.readShort();
		values[12] = data.readShort();
		values[13] = data.readShort();
		values[14] = data.readShort();
		values[15] = data.readShort();
		values[16] = data.readShort();
    }

    /**
     * Gets a string representation of the statistics.
     * @return A string representation of the statistics.
     */
    @Override
    public final String toString() {
        final StringBuilder buf = new StringBuilder("Stats: ");
		
		for (int i = 0; i < values.length - 1; i++) {
			buf.append(String.format("", statNames[i], values[i]));
		}
		
		buf.append(String.format("", statNames[values.length - 1], values[values.length - 1]));

        return buf.toString();
    }
}
