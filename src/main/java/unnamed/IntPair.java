/*
 * Mutable pair of ints with setters, a method that copies into a new pair, and a static copy
 * between existing pairs.
 */
package unnamed;

public final class IntPair
{
	int first;
	int second;
	
	public IntPair(int first, int second)
	{
		this.first = first;
		this.second = second;
	}

	public final void setFirst(int f)
	{
		this.first = f;
	}
	
	public final void setSecond(int s)
	{
		this.second = s;
	}
	
	public final IntPair copy()
	{
		return new IntPair(first, second);
	}

	/**
	 * Overwrites both values of dst with those of src.
	 */
	public static void copyInto(IntPair src, IntPair dst)
	{
		 dst.second = src.second;
		 dst.first = src.first;
	}
}
