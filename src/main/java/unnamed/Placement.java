package unnamed;

/**
 * A clip rectangle of a table cell, as handed to GraphicsOutput.rectClip: shapeId is x, left is
 * y, top the width and rotation the height.
 */
public final class Placement {
    public int shapeId;
    public int left;
    public int top;
    public int rotation;

    public Placement(int x, int y, int width, int height) {
        this.shapeId = x;
        this.left = y;
        this.top = width;
        this.rotation = height;
    }
}
