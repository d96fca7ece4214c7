/*
 * Gradient of kind 3 around a single anchor point, which stays 0,0 until setAnchor is called. copy
 * duplicates the anchor and, through Gradient, the stops and spread.
 */
package unnamed;

public final class SweepGradient extends Gradient {
    private float anchorX;
	private float anchorY;

    public SweepGradient() {
        super((byte)3);
    }

    private SweepGradient(SweepGradient original) {
        super(original);
        this.anchorX = original.anchorX;
        this.anchorY = original.anchorY;
    }

    public final void setAnchor(float anchorX, float anchorY)
    {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public final PathPoint getAnchor()
    {
        return new PathPoint(this.anchorX, this.anchorY);
    }

    @Override
    public final PathNode copy() {
        return new SweepGradient(this);
    }
}
