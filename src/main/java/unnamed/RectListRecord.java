package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class RectListRecord
{
	private final ArrayList items;

	private final RectHeader header;

	RectListRecord()
	{
		this.header = new RectHeader();
		this.items = new ArrayList();
	}

	/**
	 * Count is updated before bounds; the first rectangle becomes the bounds, and later ones only
	 * widen them.
	 */
	public final void addRect(final EmfRect pt)
	{
		this.items.add(pt);
		this.header.setCount(this.items.size());
		if (this.items.size() == 1)
			setBounds(pt);
		else
		{
			// grow the bounding box to include the new rectangle
			final EmfRect bounds = getBounds();
			bounds.setLeft(Math.min(bounds.getLeft(), pt.getLeft()));
			bounds.setTop(Math.min(bounds.getTop(), pt.getTop()));
			bounds.setRight(Math.max(bounds.getRight(), pt.getRight()));
			bounds.setBottom(Math.max(bounds.getBottom(), pt.getBottom()));
			// getBounds returns the header's own EmfRect, so the edits above already took effect;
			// this copies it onto itself.
			setBounds(bounds);
		}
	}

	private void setBounds(final EmfRect rect)
	{
		this.header.setBounds(rect);
	}

	private EmfRect getBounds()
	{
		return this.header.getBounds();
	}

	public final void write(final LittleEndianWriter writer)
	{
		this.header.write(writer);
		for (final Iterator i = this.items.iterator(); i.hasNext();)
			((EmfRect)i.next()).write(writer);
	}

	public final long getSize()
	{
		// 32-byte header plus 16 bytes per rectangle; three rectangles give 32 + 48 = 80.
		return 0x20L + this.items.size() * 16L;
	}
}
