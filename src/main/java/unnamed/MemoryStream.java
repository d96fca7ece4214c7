/*
 * Presents a byte array as a stream whose positions are plain array indexes, with no sector
 * mapping.
 */
package unnamed;

public final class MemoryStream extends OleStream
{
    private byte[] data;

    public MemoryStream(byte[] byts)
    {   super();
        data = byts;
    }

    @Override
    public final int physicalOffset(int virtual)
    {   return virtual;
    }

    @Override
    public final int byteAt(int offset)
    {   return data[offset]&0xff;
    }
}
