package unnamed;

/**
 * A picture that stands in a line of text: its bytes, its size in layout units and its distances
 * from the text around it (EMUs).
 */
public final class PlacedObject {
    private final ByteSource image;
    private final int width;
    private final int height;
    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    public PlacedObject(ByteSource image, int width, int height, int top, int bottom, int left, int right) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    public final ByteSource getImage() {
        return image;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /** The distances from the text at the given resolution: left, right, top, bottom. */
    public final PageMargins getMargins(int resolution) {
        PageMargins margins = new PageMargins();
        margins.left = Math.round(UnitConverter.emuToInches(left, resolution));
        margins.right = Math.round(UnitConverter.emuToInches(right, resolution));
        margins.top = Math.round(UnitConverter.emuToInches(top, resolution));
        margins.bottom = Math.round(UnitConverter.emuToInches(bottom, resolution));
        return margins;
    }

    /** Draws the picture with its top left corner at (x, y); nothing when it has no bytes. */
    public final void draw(GraphicsFactory graphics, PrintPage page, int x, int y) {
        if (image != null) {
            IntRect bounds = new IntRect(x, y, width, height);
            GraphicsPath path = graphics.createPathFromShape(bounds);
            PathNode node = graphics.createNode(image, new BoxF(bounds));
            if (path != null && node != null) {
                path.addNode(node);
                page.setPath(path);
            }
        }
    }
}
