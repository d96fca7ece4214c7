package unnamed;

public final class TransformUtil
{
	/**
	 * multiplyTransforms compares against this, so it must never be modified.
	 */
	private static final AffineMatrix IDENTITY = new AffineMatrix ();
	
	/**
	 * Multiplies the node's transform by the input's. A null node passes null as the first factor.
	 */
	public static final AffineMatrix composeWithNode (Transformable input, PathNode node)
	{
		AffineMatrix nodeTransform = null;
		if (node != null)
			nodeTransform = node.getTransform ();
		
		AffineMatrix transform = multiplyTransforms (nodeTransform, input.getTransform ());
		return transform;
	}
	
	public static final AffineMatrix composeWithLine (Transformable input, GlyphPath line)
	{
		AffineMatrix lineTransform = null;
		if (line != null)
			lineTransform = line.getTransform ();
		
		AffineMatrix transform = multiplyTransforms (lineTransform, input.getTransform ());
		return transform;
	}
	
	public static final AffineMatrix composeWithCurve (Transformable input, BoxF curve)
	{
		AffineMatrix curveTransform = null;
		if (curve != null)
			curveTransform = curve.getTransform ();
		
		AffineMatrix transform = multiplyTransforms (curveTransform, input.getTransform ());
		return transform;
	}
	
	// Returns null when the combined transform is the identity
	private static final AffineMatrix multiplyTransforms (AffineMatrix t1, AffineMatrix t2)
	{
		AffineMatrix result;
		// multiply works on a new AffineMatrix, not on t1 itself. Callers must treat a null result as
		// the identity.
		result = new AffineMatrix (t1);
		result.multiply (t2);
		
		if (result.equals (IDENTITY))
			result = null;
		
		return result;
	}
}
