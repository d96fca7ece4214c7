/*
 * Base for records written as a 4-byte little-endian type, then a 4-byte size from getDataSize,
 * then the subclass body from writeData.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public abstract class TypedRecord
{
	private final byte typeBytes[] = new byte[4];
	private final byte sizeBytes[] = new byte[4];

	protected TypedRecord(final int type)
	{
		LittleEndianCodec.writeInt(type, this.typeBytes);
	}

	public final void write(final OutputStream stream) throws IOException
	{
		stream.write(this.typeBytes);
		// The size is recomputed on each write and cast to int. It counts only the body, not the 8
		// header bytes.
		LittleEndianCodec.writeInt(((int)(getDataSize())), this.sizeBytes);
		stream.write(this.sizeBytes);
		writeData(stream);
	}

	protected abstract long getDataSize();

	protected abstract void writeData(final OutputStream os) throws IOException;
}
