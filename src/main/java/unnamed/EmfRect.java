package unnamed;

/** A RECTL of the EMF records: left, top, right and bottom edges in whole units. */
public class EmfRect {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public EmfRect() {
    }

    public EmfRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int getLeft() {
        return left;
    }

    public final int getTop() {
        return top;
    }

    public final int getRight() {
        return right;
    }

    public final int getBottom() {
        return bottom;
    }

    public final void setLeft(int left) {
        this.left = left;
    }

    public final void setTop(int top) {
        this.top = top;
    }

    public final void setRight(int right) {
        this.right = right;
    }

    public final void setBottom(int bottom) {
        this.bottom = bottom;
    }

    /** Writes the four edges as 32-bit values, left, top, right, bottom. */
    public final void write(LittleEndianWriter writer) {
        writer.writeInt(left);
        writer.writeInt(top);
        writer.writeInt(right);
        writer.writeInt(bottom);
    }
}
