/*
 * Holds an enabled flag and an integer level, both set by the constructor.
 */
package unnamed;

public final class Flagged
{
	public boolean enabled;
	public int level;

	public Flagged(int level, boolean enabled)
	{
		this.enabled = false;
		this.level = level;
		this.enabled = enabled;
	}
}
