package unnamed;

/**
 * PathSink is returned by PathRasterizer.getPathSink and is the target of renderTo.
 */
public interface PathSink 
{
    void drawPath (GraphicsPath path);

    void drawShape (PrintPage ctx);

    void end ();

    void commit ();
}
