/*
 * Stroke settings: width, cap, join, miter limit, dash array with phase, dash offset, flags and a
 * PathNode; setDashArray sets the array and the phase together.
 */
package unnamed;

public interface StrokeStyle 
{
    PathNode getNode ();

    int getCap ();

    float getStrokeWidth ();

    int[] getDashArray ();

    int getJoin ();

    int getDashPhase ();

    int getFlags ();

    float getDashOffset ();

    StrokeStyle duplicate ();

    void setNode (PathNode node);

    void setDashArray (int[] dashes, int phase);

    void setStrokeWidth (float width);

    void setMiterLimit (float limit);

    void setLineCap (int capStyle);

    void setLineJoin (int joinStyle);
}
