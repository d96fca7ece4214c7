/*
 * Shape of kind 4 that draws an ImageData inside a float bounds box, optionally limited by a crop
 * box. The constructors taking a ByteSource or an ImageData set the bounds to the image's size at
 * origin 0,0. The no-argument constructor leaves image and bounds null. computeTransform combines
 * the shape's own transform with the crop and bounds to place the image.
 */
package unnamed;

public final class ImageShape extends Shape {
    private ImageData image;
    private BoxF bounds;
    private BoxF crop;

    ImageShape(final ByteSource data) {
        super((byte)4);

        if (data == null) {
            throw new NullPointerException("data must NOT be null");
        }

        // A null result from fromSource means the data was not recognized, and it is reported as
        // IllegalArgumentException.
        this.image = ImageData.fromSource(data);

        if (this.image == null) {
            throw new IllegalArgumentException("The container is unrecognised");
        }

        final IntDimension size = this.image.getSize();

        // For a 640x480 image, the bounds become (0, 0, 640, 480).
        this.bounds = new BoxF(0.0F, 0.0F, size.width, size.height);
    }

    public ImageShape(final ImageData container) {
        super((byte)4);

        if (container == null) {
            throw new NullPointerException("container must NOT be null");
        }

        this.image = container;

        final IntDimension size = this.image.getSize();

        this.bounds = new BoxF(0.0F, 0.0F, size.width, size.height);
    }

    public ImageShape() {
        super((byte)4);
    }

    /**
     * Private copy used by copy(): bounds and crop get new BoxF objects, while the ImageData is
     * shared between original and copy.
     */
    private ImageShape(final ImageShape original) {
        super(original);
        this.bounds = new BoxF(original.bounds);
        this.crop = original.crop != null ? new BoxF(original.crop) : null;
        this.image = original.image;
    }

    public final ImageData getImage() {
        return this.image;
    }

    public final void setImage(final ImageData container) {
        this.image = container;
    }

    public final IntRect getBoundsRect() {
        return this.bounds.toIntRect();
    }

    private BoxF getBoundsBox() {
        return this.bounds;
    }

    /**
     * Builds a new BoxF from the int rectangle, whereas setBoundsBox stores the given object
     * itself.
     */
    public final void setBoundsRect(final IntRect bounds) {
        this.bounds = new BoxF(bounds);
    }

    public final void setBoundsBox(final BoxF bounds) {
        this.bounds = bounds;
    }

    public final IntRect getCropRect() {
        return this.crop != null ? this.crop.toIntRect() : null;
    }

    public final BoxF getCropBox() {
        return this.crop;
    }

    public final void setCropBox(final BoxF crop) {
        this.crop = crop;
    }

    /**
     * Needs a crop box, since with none crop.width throws NullPointerException. Starting from a
     * copy of getTransform, it scales each axis by crop size over bounds size and then translates
     * by the crop origin. A 320-wide crop on 640-wide bounds gives an x scale of 0.5, and a zero
     * bounds width gives an infinite or NaN scale.
     */
    public final AffineMatrix computeTransform() {
        final BoxF bounds = this.getBoundsBox();
        final BoxF crop = this.getCropBox();

        final AffineMatrix transform = new AffineMatrix(this.getTransform());

        transform.scale(crop.width / bounds.width, crop.height / bounds.height,
            false);

        transform.translate(crop.x, crop.y, true);

        return transform;
    }

    @Override
	public final PathNode copy() {
        return new ImageShape(this);
    }
}
