/*
 * Shape list whose add, appendAll, isEmpty, iterator and transform methods match ShapeGroup's by
 * name and arguments, plus duplicate and insertLine.
 */
package unnamed;

import java.util.Iterator;

public interface ShapeContainer 
{
    ShapeContainer duplicate ();

    void addCurve (RectRegion curve);

    void appendAll (ShapeGroup group);

    void addLine (GlyphPath line);

    void insertLine (GlyphPath after);
    
    void addArc (BoxF arc);

    boolean isEmpty ();

    Iterator iterator ();
    
    void prependTransform (AffineMatrix transform);
    
    void appendTransform (AffineMatrix transform);
}
