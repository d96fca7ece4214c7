/*
 * Double-precision 2D vector with cross and dot products, length, in-place normalize, scaling into
 * a new vector, and angles in radians between vectors.
 */
package unnamed;

public final class Vector2
{
	public Vector2 (PathPoint head, PathPoint tail)
	{
		// Points from head to tail.
		x = (tail.x - head.x);
		y = (tail.y - head.y);
	}
	public Vector2 (double x1, double y1, double x2, double y2)
	{
		this (x2 - x1, y2 - y1);
	}
	public Vector2 (double dx, double dy)
	{
		x = dx;
		y = dy;
	}
	
	public final double cross (Vector2 v)
	{
		// Positive when v lies counterclockwise of this vector in a y-up frame.
		return ((x * v.y) - (y * v.x));
	}
	public final double dot (Vector2 v)
	{
		return ((x * v.x) + (y * v.y));
	}
	public final double lengthSquared ()
	{
		return ((x * x) + (y * y));
	}
	public final double length ()
	{
		return Math.sqrt (lengthSquared ());
	}
	public final void normalize ()
	{
		// A zero vector gives 0 / 0, so both parts become NaN.
		double len = length ();
		
		x /= len;
		y /= len;
	}
	public final Vector2 scale (double multiplier)
	{
		return new Vector2 (x * multiplier, y * multiplier);
	}
	private static double cosAngle (Vector2 v1, Vector2 v2)
	{
		double len1 = v1.length ();
		double len2 = v2.length ();
		
		double cos = 0.0d;
		// Gives 0, a right angle, when either vector has zero length.
		if (len1 > 0d && len2 > 0d)
			cos = v1.dot (v2) / len1 / len2;
		
		return cos;
	}
	private static double angleBetween (Vector2 v1, Vector2 v2)
	{
		double cos = cosAngle (v1, v2);
		
		// Rounding can push the ratio just past ±1, where Math.acos would return NaN.
		if (cos > 1d)
			cos = 1d;
		
		else if (cos < -1d)
			cos = -1d;
		
		return Math.acos (cos);
	}
	private double unsignedAngle (Vector2 v)
	{
		return angleBetween (this, v);
	}
	public final double signedAngleTo (Vector2 v, boolean degrees)
	{
		double u = unsignedAngle (v);
		
		// The flag inverts which turning direction counts as the reflex side
		boolean counterclockwise = ((cross (v) < 0.0d) != degrees);
		// Example: this is (1, 0) and v is (0, -1), so cross is -1 and the unsigned angle is π/2;
		// with the flag false the result is 3π/2, and with it true it is π/2.
		if (counterclockwise)
			u = 6.283185307179586 - u;
			
		return u;
	}
	
	public double y;
	public double x;
}
