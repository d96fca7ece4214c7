/*
 * Editable outline that is also a ShapeHolder and Transformable. Calls such as moveTo, lineTo,
 * hLineTo, vLineTo and addCubicCurve build it, it also carries PathNodes and a StrokeStyle, and
 * getBounds returns its ClipBounds.
 */
package unnamed;

public interface GraphicsPath extends ShapeHolder, Transformable 
{
    PathNode getNode ();

    StrokeStyle getStroke ();

    PathNode getFillNode ();

    void closePath ();

    byte getFlags ();

    void moveToOrigin ();

    void vLineToOne ();

    ClipBounds getBounds ();

    GlyphPath getLastSegment ();

    void addNode (PathNode node);

    void addCurve (float controlX, float stretchFactor, float spacing, boolean verticalFlip, boolean curvatureFlip, float positionX, float positionY);

    void removeNode (PathNode node);

    void setStrokeStyle (StrokeStyle strokeStyle);

    void addCubicCurve (float x1, float y1, float x2, float y2, float x3, float y3);

	/**
	 * Integer form of hLineTo.
	 */
	void hLineToInt (int x);

    void moveTo (float startX, float startY);

    void lineTo (float terminalX, float terminalY);

    boolean isClosed ();

    boolean isEmpty ();

    void hLineTo (float x);

    void vLineTo (float y);
}
