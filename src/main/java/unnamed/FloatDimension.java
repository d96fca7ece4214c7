/*
 * Mutable pair of float width and height; the copy constructor treats null as 0 by 0, and getArea
 * returns their product.
 */
package unnamed;

public final class FloatDimension 
{
	public float width;
	public float height;
	
	public FloatDimension () 
	{
		
	}
	
	public FloatDimension (float width, float height)
	{
		this.width = width;
		this.height = height;
	}
	
	public FloatDimension (FloatDimension dim)
	{
		if (dim == null)
		{
			width = 0f;
			height = 0f;
		}
		else
		{
			width = dim.width;
			height = dim.height;
		}
	}
	
	public final float getArea ()
	{
		return width * height;
	}
}
