/*
 * Gradient of kind 2 defined by a center, a radius and a focal point, all 0 by default. The public
 * setter setCircle goes through the private setValues and places the focal point on the center.
 * The copy constructor carries all five values and, through Gradient, the stops and spread.
 */
package unnamed;

public final class RadialGradientPaint extends Gradient {
	private float centerX;
    private float centerY;
	private float radius;
	private float focalX;
	private float focalY;

    public RadialGradientPaint() {
        super((byte)2);
    }

    private RadialGradientPaint(RadialGradientPaint original) {
        super(original);
        this.centerX = original.centerX;
        this.centerY = original.centerY;
        this.radius = original.radius;
        this.focalX = original.focalX;
        this.focalY = original.focalY;
    }

    public final void setCircle(float centerX, float centerY, float radius)
    {
        // Example: setCircle(10, 20, 5) gives center (10, 20), radius 5 and focal point (10, 20).
        setValues(centerX, centerY, radius, centerX, centerY);
    }

    private void setValues(float centerX, float centerY, float radius, float focalX, float focalY)
    {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.focalX = focalX;
        this.focalY = focalY;
    }

    public final float getCenterX()
    {
        return this.centerX;
    }

    public final float getCenterY()
    {
        return this.centerY;
    }

    public final float getRadius()
    {
        return this.radius;
    }

    /**
     * Builds a new PathPoint from the two floats, so changing the returned point does not move the
     * center.
     */
    public final PathPoint getCenter()
    {
        return new PathPoint(this.centerX, this.centerY);
    }

    @Override
    public final PathNode copy() {
        return new RadialGradientPaint(this);
    }

    /**
     * Also a new PathPoint on each call, built from the stored focal coordinates.
     */
    public final PathPoint getFocalPoint()
    {
        return new PathPoint(this.focalX, this.focalY);
    }
}
