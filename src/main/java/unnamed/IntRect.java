package unnamed;

/** Rectangle in whole device units: its top-left corner, width and height. */
public class IntRect {
    public int xOffset;
    public int yOffset;
    public int width;
    public int height;

    public IntRect() {
    }

    public IntRect(int xOffset, int yOffset, int width, int height) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.width = width;
        this.height = height;
    }
}
