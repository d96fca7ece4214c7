/*
 * Text item that is a ShapeHolder and Transformable, with a string, a TextStyle font, StyleData, a
 * PathNode, a StrokeStyle and a size; transformOutline returns ClipBounds for a given matrix.
 */
package unnamed;

public interface TextElement extends ShapeHolder, Transformable 
{
    TextStyle getFont ();

    float getLineHeight ();

    float getBaseline ();

    PathNode getNode ();

    StrokeStyle getStroke ();

    boolean isUnderlined ();

    void setBold (boolean bold);

    void setOffset (int x, int y);

    void setFont (TextStyle font);

    void setNode (PathNode node);

    void setStroke (StrokeStyle stroke);

    void setStyle (StyleData style);

    float getWidth ();

    ClipBounds transformOutline (AffineMatrix matrix);

    void setSize (float width, float height);

    StyleData getStyle ();

    void setString (String text);
}
