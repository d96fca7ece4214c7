package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads all of the frame data from a GIF stream.
 */
public final class GifFrameReader {

    // Frame properties
    private int width;
    private int height;
    private boolean localColorTable;
    private byte[] colorTable;
    private int colorTableBits;
    private boolean interlaced;

    // Frame LZW stream and the associated decoding properties
    private final List dataBlocks = new ArrayList();
    private final ByteSource source;
    private int lzwMinCodeSize;


    /**
     * Reads all the image data from the source to the end of the specified image.
     */
    public GifFrameReader(final ByteSource source) throws IOException, FontException, ClosedStreamException {
        this.source = source;

        boolean moreBlocks = false;
        do {
            // Get the block type
            byte block = this.source.readByte();

            switch (block) {
                case 0x21:
                    skipExtension();
                    break;
                case 0x2c:
                    readImageDescriptor();
                    break;
                case 0x3b:
                    moreBlocks = true;
                    break;
                default:
                    moreBlocks = true;
                    readImageData(block);
                    break;
            }
        } while (!moreBlocks);
    }


    /**
     * Reads just the image data from the frame, can take a number of data blocks forming the
     * raster into an image.
     */
    private void readImageData(final byte blockType) throws IOException, ClosedStreamException {
        lzwMinCodeSize = blockType & 0xff;

        // Read in the size of the next block
        byte blockLen = source.readByte();
        while (blockLen != 0) {
            // Get the size of the LZW data block and add it to our block list
            addDataBlock(blockLen & 0xff);

            // Get the next block length
            blockLen = source.readByte();
        }
    }


    public final int getWidth() {
        return width;
    }


    public final int getHeight() {
        return height;
    }


    public final boolean getLocalColorTable() {
        return localColorTable;
    }


    public final byte[] getColorTable() {
        return colorTable;
    }


    public final int getColorTableBits() {
        return colorTableBits;
    }


    public final boolean getInterlaced() {
        return interlaced;
    }


    public final List getDataBlocks() {
        return dataBlocks;
    }


    public final int getLzwMinCodeSize() {
        return lzwMinCodeSize;
    }


    /**
     * Reads a GIF frame descriptor from the provided block.  The block type identifier byte
     * will already have been read at this point.
     */
    private void readImageDescriptor() throws IOException, FontException, ClosedStreamException {
        // Skip the frame position
        source.readShort();
        source.readShort();

        // Get the width and height
        width = source.readShort();
        height = source.readShort();

        // Get the color table information
        byte flags = source.readByte();
        localColorTable = (flags & 0x80) != 0;

        // Get the colour table size
        int size = (flags & 0x07) + 1;
        int colorTableSize = 1 << size;
        if (localColorTable) {
            colorTableBits = 1;
            for (size -= 1; size > 0; size >>= 1)
                colorTableBits <<= 1;

            // Read in the local color table
            colorTable = new byte[(1 << colorTableBits) * 3];
            source.read(colorTable, colorTableSize * 3);
        }

        // Get the interlace
        interlaced = (flags & 0x40) != 0;
    }


    private void skipExtension() throws IOException, ClosedStreamException {
        // All the extension stuff is not useful at the moment - ignore
        source.readByte();

        // Data blocks, last one is zero length
        int dl = source.readByte() & 0xff;
        source.seek(dl, 1);
        dl = source.readByte() & 0xff;
        while (dl != 0) {
            source.seek(dl, 1);
            dl = source.readByte() & 0xff;
        }
    }


    /**
     * Adds a data block section to the current frames raster.
     */
    private void addDataBlock(final int len) throws IOException, ClosedStreamException {
        // Wrap this data and allow it to be treated as a stream
        DataBlockStream ds = new DataBlockStream(len, source, source.getPosition());
        dataBlocks.add(ds);

        // Data blocks are separated by byte indicating the length of the next block so move
        // past this.
        source.seek(len, 1);
    }
}
