package unnamed;

/**
 * Rectangle shape in floats (its top-left corner, width and height), drawn through an optional
 * transform; null stands for the identity.
 */
public class BoxF implements Cloneable {
    public float x;
    public float y;
    public float width;
    public float height;
    private AffineMatrix transform;

    public BoxF() {
    }

    public BoxF(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public BoxF(BoxF box) {
        this(box.x, box.y, box.width, box.height);
        if (box.transform != null) {
            transform = new AffineMatrix(box.transform);
        }
    }

    public BoxF(IntRect r) {
        this(r.xOffset, r.yOffset, r.width, r.height);
    }

    public BoxF(ClipBounds b) {
        this(b.getLeft(), b.getTop(), b.getWidth(), b.getHeight());
    }

    public final float getLeft() {
        return x;
    }

    public final float getTop() {
        return y;
    }

    public final float getRight() {
        return x + width;
    }

    public final float getBottom() {
        return y + height;
    }

    public final AffineMatrix getTransform() {
        return transform;
    }

    /** Sets the box's transform (null: the identity); callers pass the whole transform. */
    public final void applyTransform(AffineMatrix m) {
        transform = m == null ? null : new AffineMatrix(m);
    }

    public final void transform(AffineMatrix m) {
        applyTransform(m);
    }

    /** The box with its corners rounded outwards to whole units; the transform is left out. */
    public final IntRect toIntRect() {
        int left = (int) Math.floor(x);
        int top = (int) Math.floor(y);
        return new IntRect(left, top, (int) Math.ceil(x + width) - left, (int) Math.ceil(y + height) - top);
    }

    /** Whether the box lies inside a page of the given size placed at the origin. */
    public final boolean fitsWithin(FloatDimension size) {
        return x >= 0.0f && y >= 0.0f && x + width <= size.width && y + height <= size.height;
    }

    @Override
    public Object clone() {
        return new BoxF(this);
    }
}
