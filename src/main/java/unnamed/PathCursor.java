package unnamed;

/**
 * Holds the device resolution (x, y), with a path or a text element attached.
 */
public interface PathCursor 
{
    void setResolution (float x, float y);

    void setPath (GraphicsPath path);

    void setTextElement (TextElement text);

    float getX ();

    float getY ();
}
