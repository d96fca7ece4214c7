/*
 * One gradient stop: a position, which ColorGradient may move, and an int colour array held by
 * reference.
 */
package unnamed;

public final class GradientStop 
{
	GradientStop (ColorGradient parent, double position, int[] values)
	{
		this.owner = parent;
		
		setPosition (position);
		this.values = values;
	}
	
	public final GradientStop duplicate ()
	{
		GradientStop imgInfo;
		
		// The copy gets the same values array, not a new one, so writes through getValues on
		// either stop show in both.
		imgInfo = new GradientStop (
			owner,
			getPosition (),
			values
		);
		
		return imgInfo;
	}
	
	public final void setPosition (double position)
	{
		this.position = position;
	}
	
	public final double getPosition ()
	{
		double p = this.position;
		return p;
	}
	
	public final int getChannelCount ()
	{
		return values.length;
	}
	
	public final int getValue (int index)
	{
		return values[index];
	}
	
	public final int[] getValues ()
	{
		int[] values = this.values;
		return values;
	}
	
	private double position;
	final ColorGradient owner;
	private final int[] values;
}
