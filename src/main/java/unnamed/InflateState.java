package unnamed;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * The decompression state of a stream: inflates the stream's input (inputBuffer from readOffset,
 * available bytes) into its output (data from writeOffset, outputRemaining bytes) with the
 * platform inflater. Status codes are those of zlib: 0 OK, 1 stream end, -2 stream error,
 * -3 data error, -5 no progress possible.
 */
final class InflateState {

    private Inflater inflater;

    /**
     * Starts a new zlib stream; a negative window size reads raw deflate data without header.
     */
    int init(NodeFactory z, int windowBits) {
        if (inflater != null) {
            inflater.end();
        }
        inflater = new Inflater(windowBits < 0);
        z.totalIn = 0;
        z.totalOut = 0;
        z.message = null;
        return 0;
    }

    static int inflate(NodeFactory z, int flush) {
        InflateState state = z.table;
        if (state == null || state.inflater == null || z.data == null) {
            return -2;
        }
        Inflater inflater = state.inflater;
        if (inflater.needsInput() && z.available > 0) {
            inflater.setInput(z.inputBuffer, z.readOffset, z.available);
        }
        long readBefore = inflater.getBytesRead();
        int written;
        try {
            written = inflater.inflate(z.data, z.writeOffset, z.outputRemaining);
        }
        catch (DataFormatException e) {
            z.message = e.getMessage();
            return -3;
        }
        int read = (int) (inflater.getBytesRead() - readBefore);
        z.readOffset += read;
        z.available -= read;
        z.totalIn += read;
        z.writeOffset += written;
        z.outputRemaining -= written;
        z.totalOut += written;
        z.checksumValue = inflater.getAdler();
        if (inflater.finished()) {
            return 1;
        }
        return read == 0 && written == 0 ? -5 : 0;
    }
}
