package unnamed;

import java.util.Vector;

/**
 * A tile of items repeated to paint an area (a pattern): its items in tile space, the matrix
 * from tile space to the device (x100 ints in PDF order a b c d e f are kept as an AffineMatrix), the
 * tile cell (bounds: x, y, width, height in tile space) and the device origin of the first tile.
 */
public abstract class GroupNode {

    protected final Vector items;
    protected final AffineMatrix matrix;
    protected final float[] cell;

    protected GroupNode(Vector items, AffineMatrix matrix, float[] cell) {
        this.items = items;
        this.matrix = matrix;
        this.cell = cell;
    }

    public Vector getItems() {
        return items;
    }

    public float getOriginX() {
        return (float) matrix.tx;
    }

    public float getOriginY() {
        return (float) matrix.ty;
    }

    public AffineMatrix getMatrix() {
        return matrix;
    }

    public AffineMatrix getTransform() {
        return matrix;
    }

    /** The tile cell as x, y, width, height. */
    public float[] getOffset() {
        return cell;
    }

    public float[] getBounds() {
        return cell;
    }

    /** Whether the tile's items take the colour of what they paint (PDF PaintType 2). */
    abstract boolean isUncolored();

    abstract void setColor(int color);
}
