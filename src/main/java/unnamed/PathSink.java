package unnamed;

/**
 * PathSink is returned by RenderContext2.getPathSink and is the target of renderTo.
 */
public interface PathSink 
{
    void drawPath (Path2 path);

    void drawShape (PrintPage ctx);

    void end ();

    void commit ();
}
