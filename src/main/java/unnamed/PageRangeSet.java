/*
 * A set of page numbers held as ascending ChunkHeader ranges, each using length as its first page
 * and offset as its last. It answers whether a page is included and persists itself in a tagged
 * binary form. The default instance covers every page from 1 up with no ranges, while a built one
 * takes min and max from its first and last ranges.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PageRangeSet implements TreeNode
{
	private boolean all = true;
	private String name = "";
	protected int max = 2147483647;
	protected int min = 1;
	private List ranges;

	protected PageRangeSet()
	{
	}

	/**
	 * The list must hold at least one range, because get(0) fails on an empty list; a single range
	 * from 1 to Integer.MAX_VALUE marks the set as covering all pages.
	 */
	private PageRangeSet(String name, List ranges)
	{
		this.name = name;
		this.ranges = ranges;
		ChunkHeader min = (ChunkHeader) this.ranges.get(0);
		ChunkHeader max = (ChunkHeader) this.ranges.get(this.ranges.size() - 1);
		this.min = min.length;
		this.max = max.offset;
		if (this.ranges.size() == 1 && min.length == 1 && min.offset == 2147483647)
		{
			this.all = true;
		} else
		{
			this.all = false;
		}

	}

	public static TreeNode of(String id, List ranges)
	{
		return new PageRangeSet(id, ranges);
	}

	public static TreeNode createDefault()
	{
		return new PageRangeSet();
	}

	@Override
	public final boolean supportsFeature(int pageNumber)
	{
		// Example with ranges 1-3 and 7-9: page 5 passes the min and max check, skips 1-3 and
		// stops at 7-9 because 5 < 7, giving false; page 8 falls in 7-9, giving true.
		if (this.all && pageNumber >= this.min)
		{
			return true;
		} else if (pageNumber >= this.min && pageNumber <= this.max)
		{
			if (this.ranges != null && !this.ranges.isEmpty())
			{
				Iterator iterator = this.ranges.iterator();

				int start;
				int end;
				// ranges are in ascending order, so a range starting past the page ends the search
				do
				{
					if (!iterator.hasNext())
					{
						return false;
					}

					ChunkHeader range = (ChunkHeader) iterator.next();
					start = range.length;
					end = range.offset;
					if (pageNumber < start)
					{
						return false;
					}
				} while (pageNumber < start || pageNumber > end);

				return true;
			} else
			{
				// With no ranges, the min and max bounds alone decide.
				return true;
			}
		} else
		{
			return false;
		}
	}

	@Override
	public final boolean isLeaf()
	{
		return this.all;
	}

	@Override
	public final String getLabel()
	{
		return this.name;
	}

	@Override
	public final int getDepth()
	{
		return this.max;
	}

	@Override
	public final TreeNode getParentNode()
	{
		// The new list is a copy but holds the same ChunkHeader objects.
		PageRangeSet f = new PageRangeSet();
		if (this.ranges != null && !this.ranges.isEmpty())
		{
			f.ranges = new ArrayList(this.ranges);
		} else
		{
			f.ranges = null;
		}

		f.all = this.all;
		f.name = this.name;
		f.min = this.min;
		f.max = this.max;
		return f;
	}

	@Override
	public final void writeTo(DataReader h) throws IOException
	{
		// Fields are read in the order writeTo(DataWriter) writes them; a tag or version mismatch
		// throws IOException before any field changes.
		TagVersion x = PersistenceHelper.readTagVersion(h);
		if (x.tag != 1347571271 || x.version != 1)
		{
			ApplicationLog.error("Version tag mismatch");
			throw new IOException();
		} else
		{
			this.all = h.readBoolean();
			this.name = h.readString();
			this.min = h.readInt();
			this.max = h.readInt();
			int num = h.readInt();
			// A count of zero or less leaves no range list.
			if (num > 0)
			{
				this.ranges = new ArrayList(num);

				for (int i = 0; i < num; ++i)
				{
					ChunkHeader r = new ChunkHeader();
					r.readFrom(h);
					this.ranges.add(r);
				}
			} else
			{
				this.ranges = null;
			}

		}
	}

	@Override
	public final void writeTo(DataWriter h) throws IOException
	{
		PersistenceHelper.writeTagVersion(1347571271, 1, h);
		h.writeBoolean(this.all);
		h.writeString(this.name);
		h.writeInt(this.min);
		h.writeInt(this.max);
		// A null or empty list is written as a count of zero, which reading turns back into null.
		if (this.ranges != null && !this.ranges.isEmpty())
		{
			int num = this.ranges.size();
			h.writeInt(num);
			if (num > 0)
			{
				Iterator iterator = this.ranges.iterator();

				while (iterator.hasNext())
				{
					ChunkHeader r = (ChunkHeader) iterator.next();
					r.writeTo(h);
				}
			} else
			{
				h.writeInt(0);
			}
		} else
		{
			h.writeInt(0);
		}

	}
}
