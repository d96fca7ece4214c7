package unnamed;

/**
 * TransformUtil combines the getTransform results of two of these into one AffineMatrix.
 */
public interface Transformable
{
	AffineMatrix getTransform ();
	
	void applyTransform (AffineMatrix m);
}
