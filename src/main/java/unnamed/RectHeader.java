/*
 * Heads a list of rectangles. write emits the constants 32 and 1, the element count, a data size
 * of 16 bytes per element, and then a bounds rectangle owned by the header.
 */
package unnamed;

public final class RectHeader
{
	private final EmfRect bounds;

	private int count;

	private int dataSize;

	public RectHeader()
	{
		this.bounds = new EmfRect();
	}

	public final void write(final LittleEndianWriter writer)
	{
		writer.writeInt(32);
		writer.writeInt(1);
		writer.writeInt(this.count);
		writer.writeInt(this.dataSize);
		this.bounds.write(writer);
	}

	public final void setCount(final int elemCount)
	{
		this.count = elemCount;
		// The product is computed as a long and then cast to int; a count of 5 gives 80.
		this.dataSize = (int)(this.count * 16L);
	}

	public final void setBounds(final EmfRect rect)
	{
		this.bounds.setLeft(rect.getLeft());
		this.bounds.setTop(rect.getTop());
		this.bounds.setRight(rect.getRight());
		this.bounds.setBottom(rect.getBottom());
	}

	public final EmfRect getBounds()
	{
		// Returns the internal instance, so edits made through it change what write emits.
		return this.bounds;
	}
}
