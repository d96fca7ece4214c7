/*
 * Wraps an EmfOutput as a type 12 TypedRecord. The size field comes from body.getSize() and the
 * bytes from body.write. The no-argument form starts from a new, empty EmfOutput.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class MetafileDataRecord
	extends TypedRecord
{
	private final EmfOutput body;

	public MetafileDataRecord()
	{
		super(12);
		this.body = new EmfOutput();
	}

	public MetafileDataRecord(final EmfOutput body)
	{
		super(12);
		this.body = body;
	}

	@Override
	protected final long getDataSize()
	{
		return this.body.getSize();
	}

	@Override
	protected final void writeData(final OutputStream os) throws IOException
	{
		this.body.write(os);
	}
}
