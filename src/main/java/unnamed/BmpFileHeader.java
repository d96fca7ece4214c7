package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The BITMAPFILEHEADER structure is the file header for a .bmp file. It is
 * usually located at the beginning of a .bmp file.
 */
public final class BmpFileHeader {

    /**
     * The size, in bytes, of the bitmap file.
     */
    private final long fileSize;

    /**
     * Specifies the file type, must be <b>BM</b>
     */
    private final FileSignature fileType;

    /**
     * The offset, in bytes, from the beginning of the BITMAPFILEHEADER structure to the bitmap bits.
     */
    private final long dataOffset;

    /**
     * bfOffBits is the data offset, measured from the start of this file header to the pixel data.
     */
    public BmpFileHeader(final long fileSize, final FileSignature fileType,
            final long bfOffBits) {
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.dataOffset = bfOffBits;
    }

    /**
     * Layout: 2-byte signature, 4-byte file size, 4 reserved bytes skipped, then the 4-byte data
     * offset, 14 bytes in all.
     */
    private BmpFileHeader(final ByteSource source) throws IOException,
    FontException, ClosedStreamException {
        this.fileType = FileSignature.read(source);
        this.fileSize = source.readUnsignedInt();
        source.readUnsignedInt();
        this.dataOffset = source.readUnsignedInt();
    }

    public final void write(final ByteBuffer buffer) {
        fileType.write(buffer);
        // Unsigned values up to 2^32-1 keep their bit pattern through the int cast.
        buffer.putInt((int)fileSize);
        // The reserved field is always written as zero.
        buffer.putInt(0);
        buffer.putInt((int)dataOffset);
    }

    public final FileSignature getFileType() {
        return fileType;
    }

    /**
     * Returns null after logging if the read fails, so callers must check the result.
     */
    public static final BmpFileHeader read(final ByteSource source) {
        BmpFileHeader h;
        try {
            h = new BmpFileHeader(source);
        } catch (final IOException e) {
            ApplicationLog.error(e);
            h = null;
        } catch (final FontException e) {
            ApplicationLog.error(e);
            h = null;
        } catch (final ClosedStreamException e) {
            ApplicationLog.error(e);
            h = null;
        }
        return h;
    }

    public final long getDataOffset() {
        return dataOffset;
    }
}
