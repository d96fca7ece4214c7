/*
 * Pairs an object with an index and a group, and stamps each new entry with a sequence number from
 * a counter shared by all instances, so getOrder gives creation order.
 */
package unnamed;

public final class OrderedEntry 
{
	private static int instanceCounter;
	
	public OrderedEntry (int index, int group, Object item)
	{
		this.index = index;
		this.group = group;
		this.object = item;
		
		this.order = instanceCounter;
		++instanceCounter;
	}
	
	public final int getGroup ()
	{
		int g2 = this.group;
		return g2;
	}
	
	public final Object getObject ()
	{
		Object item = this.object;
		return item;
	}
	
	public final int getOrder ()
	{
		int o2 = this.order;
		return o2;
	}
	
	private final int index;
	private final int group;
	private final int order;
	
	Object object;
}
