/*
 * Builds a block of up to two UTF-16LE strings. The block holds a 4-byte signature, a total size,
 * and two offsets, then each present string followed by two zero bytes, padded to a multiple of 4.
 * The offsets and the total are recomputed on each write call, so the setters only store the
 * encoded bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public final class StringPair
{
	private final byte signature[] = new byte[4];
	private byte firstString[];
	private byte secondString[];
	private final byte totalSize[] = new byte[4];
	private final byte firstOffset[] = new byte[4];
	private final byte secondOffset[] = new byte[4];
	private final byte padding[] = new byte[3];

	public StringPair()
	{
		this.signature[0] = 0;
		this.signature[1] = 0;
		this.signature[2] = 1;
		this.signature[3] = 0;
	}

	public StringPair(final String firstString, final String secondString)
	{
		this();
		this.setFirstString(firstString);
		this.setSecondString(secondString);
	}

	private void setFirstString(final String firstString)
	{
		// Null clears the string, so write leaves its offset zero and emits nothing for it. If
		// encoding throws, the exception is logged and the field keeps its prior value.
		if (firstString != null)
			try
			{
				this.firstString = firstString.getBytes("UTF-16LE");
			}
			catch (UnsupportedEncodingException e)
			{
				ApplicationLog.logException(e);
			}
		else
			this.firstString = null;
	}

	private void setSecondString(final String secondString)
	{
		if (secondString != null)
			try
			{
				this.secondString = secondString.getBytes("UTF-16LE");
			}
			catch (UnsupportedEncodingException e)
			{
				ApplicationLog.logException(e);
			}
		else
			this.secondString = null;
	}

	public final void write(final OutputStream stream) throws IOException
	{
		// Starts at 16, which covers the signature, the size and the two offset fields at 4 bytes
		// each, so the first string begins right after them.
		int size = 16;

		stream.write(this.signature);

		if (this.firstString != null)
		{
			LittleEndianCodec.writeInt(size, this.firstOffset);
			// Each string takes its bytes plus a two-byte terminator. For example, "ab" encodes to
			// 4 bytes, so the second offset is 16 + 6 = 22.
			size += this.firstString.length + 2;
		}
		else
			Arrays.fill(this.firstOffset, (byte)0);

		if (this.secondString != null)
		{
			LittleEndianCodec.writeInt(size, this.secondOffset);
			size += this.secondString.length + 2;
		}
		else
			Arrays.fill(this.secondOffset, (byte)0);

		// pad the total size up to a multiple of 4 bytes
		int padding = size % 4;
		// A size of 22 leaves remainder 2, so 2 bytes of padding bring the total to 24.
		if (padding > 0)
			padding = 4 - padding;

		size += padding;

		LittleEndianCodec.writeInt(size, this.totalSize);
		stream.write(this.totalSize);
		stream.write(this.firstOffset);
		stream.write(this.secondOffset);

		// The zeroed array supplies both terminators and the final padding.
		Arrays.fill(this.padding, (byte)0);

		if (this.firstString != null)
		{
			stream.write(this.firstString);
			stream.write(this.padding, 0, 2);
		}

		if (this.secondString != null)
		{
			stream.write(this.secondString);
			stream.write(this.padding, 0, 2);
		}

		if (padding > 0)
			stream.write(this.padding, 0, padding);
	}
}
