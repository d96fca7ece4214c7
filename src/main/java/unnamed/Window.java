package unnamed;

import java.util.zip.Deflater;

/**
 * The compression state of a stream: deflates the stream's input into its own pending buffer
 * (inputBuffer, readOffset, available), which NodeFactory.flushOutput copies to the stream's
 * output. Status codes are those of zlib: 0 OK, 1 stream end, -5 no progress possible.
 */
final class Window {

    byte[] inputBuffer = new byte[65536];

    int readOffset;

    int available;

    private final Deflater deflater = new Deflater();

    /**
     * Compresses what the stream holds; flush 4 (finish) ends the stream, 2 and 3 flush it.
     */
    int process(NodeFactory z, int flush) {
        if (deflater.needsInput() && z.available > 0) {
            deflater.setInput(z.inputBuffer, z.readOffset, z.available);
            z.totalIn += z.available;
            z.readOffset += z.available;
            z.available = 0;
        }
        if (flush == 4) {
            deflater.finish();
        }
        int mode = flush == 2 ? Deflater.SYNC_FLUSH : flush == 3 ? Deflater.FULL_FLUSH : Deflater.NO_FLUSH;
        boolean progress = false;
        while (z.outputRemaining > 0) {
            if (available == 0) {
                readOffset = 0;
                available = deflater.deflate(inputBuffer, 0, inputBuffer.length, mode);
                if (available == 0) {
                    break;
                }
            }
            z.flushOutput();
            progress = true;
        }
        z.checksumValue = deflater.getAdler();
        if (deflater.finished() && available == 0) {
            return 1;
        }
        return progress ? 0 : -5;
    }
}
