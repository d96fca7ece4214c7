/*
 * Holds the document-control state for a ThreadSafeDriver, starting out of doc control; the driver
 * also uses this object as its wait monitor.
 */
package unnamed;

public final class DocControlMonitor
{
	final ThreadSafeDriver owner;
	private DocControlState state;

	protected DocControlMonitor(ThreadSafeDriver driver)
	{
		this.owner = driver;
		this.state = DocControlState.outOfDocControl;
	}

	public final DocControlState getState()
	{
		return this.state;
	}

	public final void setState(DocControlState newState)
	{
		this.state = newState;
	}
}
