package unnamed;

/**
 * Keeps a current x, y position, with a path or a text element attached.
 */
public interface PathCursor 
{
    void setResolution (float x, float y);

    void setPath (Path2 path);

    void setTextElement (TextElement text);

    float getX ();

    float getY ();
}
