package unnamed;

/**
 * This class implements ByteSource and represents a source of byte data that is
 * delivered by an OLE stream.
 */
public final class SliceByteSource extends SeekableStreamSource
{
    private OleStream source;
    private int offset;
    private int length;

    /**
     * Construct a ByteSource from an OLE stream.
     * 
     * @param source
     *        stream to read from.
     * @param offset
     *        offset in stream to start at
     * @param length
     *        length to copy
     */
    public SliceByteSource(OleStream source, int offset, int length)
    {
	super(null, length);
	this.source = source;
	this.offset = offset;
	this.length = length;
    }

    /**
     * Read a byte array from the origin stream and return it to the client.
     * 
     * @return a byte array.
     */
    @Override
    public final byte[] toBytes()
    {
	byte[] buf = new byte[length];
	for (int fill = 0; fill < length; fill++)
	    buf[fill] = (byte) source.byteAt(this.offset + fill);
	return buf;
    }

    /**
     * Reads the slice again from its start.
     */
    @Override
    protected final void reopen()
    {
	try
	{
	    close();
	} catch (java.io.IOException ignored)
	{
	}
	open();
    }

    @Override
    public final void open()
    {
	if (stream == null)
	    stream = new java.io.ByteArrayInputStream(toBytes());
    }

}
