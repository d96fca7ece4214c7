/*
 * Accessor-only view over short data, with float lookups, flag and name tests, and a minimum and
 * maximum.
 */
package unnamed;

public interface ShortDataSource 
{
	float getFloatAt (int index);
	
	boolean isFlagSet (int mask);
	
	boolean matchesName (int offset, String targetName);

	short[] getShorts ();
	
	int getLength ();

	short getFirstShort ();

	float getMinimum ();
	
	float getMaximum ();
}
