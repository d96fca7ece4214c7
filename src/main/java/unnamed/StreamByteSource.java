package unnamed;

import java.io.IOException;

/**
 * This class implements ByteSource and represents a source of byte data that is
 * delivered by a package part.
 */
public final class StreamByteSource extends SeekableStreamSource
{
    private PackagePart source = null;
    private int length;

    /**
     * Construct a ByteSource from a PackagePart input stream
     * 
     * @param source part whose content is read.
     * 
     */
    public StreamByteSource(PackagePart source)
    {
	super(null, source.getSize());
	this.source = source;
	length = (int) source.getSize();
    }

    /**
     * Read a byte array from the origin stream and return it to the client.
     * 
     * @return a byte array, or null if the stream did not deliver all bytes.
     */
    @Override
    public final byte[] toBytes()
    {
        byte[] buf = null;
	if (this.source != null)
	{
	    buf = new byte[length];
	    int count = 0;
	    int fill = 0;
	    PartInputStream in = this.source.getInputStream();
	    try
	    {
		while (true)
		{
		    if (in != null)
			count = in.read(buf, fill, length - fill);
		    if (count >= 0 && (fill += count) < length)
			continue;
		    in.close();
		    break;
		}
	    } catch (IOException ex)
	    {
		try
		{
		    in.close();
		} catch (IOException woo)
		{
		}
		throw new SeekableDataException(ex.toString(), ex);
	    }
	    if (fill < length)
		buf = null;
	}
	return buf;
    }

    /**
     * Reads the part again from its start.
     */
    @Override
    protected final void reopen()
    {
	try
	{
	    close();
	} catch (IOException ignored)
	{
	}
	open();
    }

    @Override
    public final void open()
    {
	if (stream == null)
	    stream = this.source.getInputStream();
    }

}
