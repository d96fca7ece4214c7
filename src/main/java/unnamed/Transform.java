package unnamed;

/**
 * The synthetic style a text run is drawn with when its font lacks it: skew (x shear per unit
 * of y, for a slanted italic) and scale (extra stroke, as a fraction of the font size, for a
 * bold). The default has neither.
 */
public class Transform {

    private final double skew;
    private final float scale;

    public Transform() {
        this(0.0, 0f);
    }

    public Transform(double skew, float scale) {
        this.skew = skew;
        this.scale = scale;
    }

    public double getSkew() {
        return skew;
    }

    public float getScale() {
        return scale;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Transform && ((Transform) o).skew == skew && ((Transform) o).scale == scale;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(skew) * 31 + Float.hashCode(scale);
    }
}
