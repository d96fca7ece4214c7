/*
 * Transformable node with a kind byte, a copy method, and style and width setters.
 */
package unnamed;

public interface PathNode extends Transformable
{
    byte getKind ();

    PathNode copy ();

    void setStyle (ColorMatrix2 style);

    void setWidth (float width);
}
