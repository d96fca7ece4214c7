package unnamed;

/**
 * Utility class to write out the UNIRAST job header of an RLE raster stream
 */
public final class PageHeaderWriter {

    /** UNIRAST signature */
    private final static byte[] HEADER_BYTES = {
        0x55, 0x4E, 0x49, 0x52, 0x41, 0x53, 0x54,
        0x00 // Null terminated
    };

    /**
     * Writes out the header data required to mark the top of a new print job
     * and to identify it as an RLE raster print stream.
     * @param printStream output stream for current print job
     */
    public final static void writeHeader(PrintOutput printStream) {
        // Writes out UNIRAST header
        printStream.write(HEADER_BYTES);
        // Writes out 32 bit word of zeros
        printStream.write(PADDING_BYTES);
    }
    /** Fixed length zero filled data pad */
    private final static byte[] PADDING_BYTES = {
        0, 0, 0, 0
    };
}
