/*
 * Wraps a DevMode as a type 3 TypedRecord; the record's size field and body both come from that
 * DevMode when write runs.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class BlobRecord
	extends TypedRecord
{
	private final DevMode data;

	public BlobRecord(final DevMode blob)
	{
		super(3);
		this.data = blob;
	}

	public BlobRecord()
	{
		this(new DevMode());
	}

	@Override
	protected final long getDataSize()
	{
		return this.data.getDataSize();
	}

	@Override
	protected final void writeData(final OutputStream os) throws IOException
	{
		this.data.writeTo(os);
	}
}
