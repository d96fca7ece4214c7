/*
 * Describes a pen as style, width, brush style, an RgbQuad, a miter limit and an optional dash
 * pattern. write emits them as little-endian ints with the quad in the middle and the dash entries
 * last. getSize counts a fixed part plus four bytes per dash entry.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class PenRecord
{
	private int penStyle;

	private int penWidth;

	private int brushStyle;

	private final RgbQuad brush;

	private int miterLimit;

	private int[] dashPattern;

	private int styleCount;

	public PenRecord(final int penStyle, final int penWidth, final RgbQuad rgbQuad, final int[] npDashPattern)
			throws IOException
	{
		this.brushStyle = 0;
		this.miterLimit = 0;
		this.styleCount = 0;
		this.penStyle = penStyle;
		// Style 0 accepts only width 1; any other width fails construction with an IOException.
		if ((penWidth != 1) && (penStyle == 0))
			throw new IOException("Invalid pen style/width combination");
		this.penWidth = penWidth;
		this.brush = rgbQuad;
		if (npDashPattern != null)
		{
			// styleCount mirrors the array length, so write and equals read exactly that many
			// entries; a null pattern gives a count of 0 and no entries.
			this.styleCount = npDashPattern.length;
			this.dashPattern = npDashPattern;
		}
		else
		{
			this.styleCount = 0;
			this.dashPattern = null;
		}
	}

	public final void write(final LittleEndianWriter writer)
	{
		writer.writeInt(this.penStyle);
		writer.writeInt(this.penWidth);
		writer.writeInt(this.brushStyle);
		this.brush.writeTo(writer);
		writer.writeInt(this.miterLimit);
		writer.writeInt(this.styleCount);
		for (int i = 0; i != this.styleCount; ++i)
			writer.writeInt(this.dashPattern[i]);
	}

	public final long getSize()
	{
		// For example, three dash entries give 24 + 3 * 4 = 36 bytes.
		return 24 + this.styleCount * 4;
	}

	@Override
	public final boolean equals(final Object obj)
	{
		boolean rt = false;

		if (obj != null)
		{
			if (obj instanceof PenRecord)
			{
				PenRecord right = (PenRecord) obj;
				// The brush is matched by reference, so two pens holding distinct RgbQuad objects
				// compare unequal even if those objects are equal.
				rt = (right.penStyle == this.penStyle)
						&& (right.penWidth == this.penWidth) && (right.brush == this.brush)
						&& (right.miterLimit == this.miterLimit)
						&& (right.brushStyle == this.brushStyle)
						&& (right.styleCount == this.styleCount);

				// Dash entries are compared only once every scalar field, including the count, has
				// matched.
				if (rt)
					for (int i = 0; i != this.styleCount; ++i)
						if (this.dashPattern[i] != right.dashPattern[i])
							return false;
			}
		}

		return rt;
	}

	@Override
	public final int hashCode()
	{
		int rt = this.penStyle;

		// Brush style is shifted left by 4 and ORed in before the remaining fields are XORed.
		rt |= this.brushStyle << 4;

		rt ^= this.penWidth;
		rt ^= this.brush != null ? this.brush.hashCode() : 0;
		rt ^= this.miterLimit;
		rt ^= this.dashPattern != null ? Arrays.hashCode(this.dashPattern) : 0;

		return rt;
	}
}
