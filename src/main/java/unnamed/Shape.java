/*
 * Base for paint shapes. Each shape has a kind byte from 0 to 5, an optional affine transform, an
 * opacity held within 0..1 and a ColorMatrix2 style. create maps each kind to its concrete class,
 * and each subclass's copy goes through the copy constructor here.
 */
package unnamed;

public abstract class Shape implements PathNode {
    private final byte type;
    private AffineMatrix transform;
    private float opacity = 1.0f;
    private ColorMatrix2 style;

    protected Shape(final byte type) {
        super();

        // Kinds outside 0..5 are refused, the same range that create handles.
        if (type < 0 || type > 5) {
            throw new UnsupportedOperationException();
        }

        this.type = type;
    }

    protected Shape(final Shape original) {
        super();
        this.type = original.type;
        // The copy gets new AffineMatrix and ColorMatrix2 objects built from the original's
        // instead of the same references.
        this.transform = new AffineMatrix(original.transform);
        this.opacity = original.opacity;
        this.style = new ColorMatrix2(original.style);
    }

    public static final Shape create(final byte type) {
        final Shape shape;
        
        switch (type) {
        case 0:
            shape = new ColorPaint();

            break;

        case 1:
            shape = new LinearGradient();

            break;

        case 2:
            shape = new RadialGradientPaint();

            break;

        case 3:
            shape = new SweepGradient();

            break;

        case 4:
            shape = new ImageShape();

            break;

        case 5:
            shape = new ShadingPaint();

            break;

        default:
            // An unknown kind throws a PrinterFault through rethrow, which passes it on unchanged
            // even if it is a checked type. The throw keyword here only gives the switch an exit
            // for the compiler.
            throw Shape.<RuntimeException>rethrow(new PrinterFault());
        }

        return shape;
    }

    @Override
	public final byte getKind() {
        return this.type;
    }

    @Override
	public final AffineMatrix getTransform() {
        return this.transform;
    }

    /**
     * Stores the given matrix itself, not a copy.
     */
    @Override
	public final void applyTransform(final AffineMatrix transform) {
        this.transform = transform;
    }

    @Override
	public final void setWidth(final float opacity) {
        // Example of the clamp: 1.5 gives 1.0 and -0.2 gives 0.0, while NaN passes through both
        // Math calls unchanged.
        this.opacity = Math.max(Math.min(opacity, 1.0F), 0.0F);
    }

    public final float getOpacity() {
        return this.opacity;
    }

    @Override
	public final void setStyle(final ColorMatrix2 style) {
        this.style = style;
    }

    public final ColorMatrix2 getStyle() {
        return this.style;
    }

    // Throws the given fault without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
