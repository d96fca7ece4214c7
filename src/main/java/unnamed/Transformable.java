package unnamed;

/**
 * TransformUtil combines the getTransform results of two of these into one Matrix2.
 */
public interface Transformable
{
	Matrix2 getTransform ();
	
	void applyTransform (Matrix2 m);
}
