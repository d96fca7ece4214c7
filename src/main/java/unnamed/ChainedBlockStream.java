/*
 * Presents a list of DataBlockStreams as one continuous byte stream. The constructor opens the
 * first block, and read moves on to the next block each time the current one reports -1. It
 * returns -1 only after the last block is used up.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Stream to chain multiple {@link DataBlockStream}s together.
 */
public final class ChainedBlockStream extends InputStream {

    private final List blocks;
    private DataBlockStream current;
    private int blockIndex;


    public ChainedBlockStream(final List dataBlocks) {
        if (dataBlocks == null)
            throw new IllegalArgumentException("Data blocks must not be null");
        if (dataBlocks.size() == 0)
            throw new IllegalArgumentException("No data blocks supplied");

        blocks = dataBlocks;
        blockIndex = 0;
        // blockIndex now points at the next block not yet opened.
        current = (DataBlockStream) blocks.get(blockIndex++);
    }


    @Override
    public final int read() throws IOException {
        int ret = current.read();

        if (ret < 0) {
            // Looping skips any empty blocks until a block yields a byte or the list runs out.
            while (ret == -1) {
                if (blockIndex < blocks.size())
                    current = (DataBlockStream) blocks.get(blockIndex++);
                else
                    return -1;

                ret = current.read();
            }
        }

        return ret;
    }
}
