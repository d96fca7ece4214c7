package unnamed;

public final class TransformUtil
{
	/**
	 * multiplyTransforms compares against this, so it must never be modified.
	 */
	private static final Matrix2 IDENTITY = new Matrix2 ();
	
	/**
	 * Multiplies the node's transform by the input's. A null node passes null as the first factor.
	 */
	public static final Matrix2 composeWithNode (Transformable input, PathNode node)
	{
		Matrix2 nodeTransform = null;
		if (node != null)
			nodeTransform = node.getTransform ();
		
		Matrix2 transform = multiplyTransforms (nodeTransform, input.getTransform ());
		return transform;
	}
	
	public static final Matrix2 composeWithLine (Transformable input, GlyphPath line)
	{
		Matrix2 lineTransform = null;
		if (line != null)
			lineTransform = line.getTransform ();
		
		Matrix2 transform = multiplyTransforms (lineTransform, input.getTransform ());
		return transform;
	}
	
	public static final Matrix2 composeWithCurve (Transformable input, BoxF curve)
	{
		Matrix2 curveTransform = null;
		if (curve != null)
			curveTransform = curve.getTransform ();
		
		Matrix2 transform = multiplyTransforms (curveTransform, input.getTransform ());
		return transform;
	}
	
	// Returns null when the combined transform is the identity
	private static final Matrix2 multiplyTransforms (Matrix2 t1, Matrix2 t2)
	{
		Matrix2 result;
		// multiply works on a new Matrix2, not on t1 itself. Callers must treat a null result as
		// the identity.
		result = new Matrix2 (t1);
		result.multiply (t2);
		
		if (result.equals (IDENTITY))
			result = null;
		
		return result;
	}
}
