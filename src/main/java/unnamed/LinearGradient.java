/*
 * Gradient of kind 1 running from a start point to an end point. The four coordinates default to 0
 * and are set together by setCoordinates. getStart and getEnd build a new PathPoint on each call,
 * and copy duplicates stops and coordinates through the copy constructors.
 */
package unnamed;

public final class LinearGradient extends Gradient {
    private float startX;
	private float startY;
	private float endX;
	private float endY;

    public LinearGradient() {
        super((byte)1);
    }

    private LinearGradient(LinearGradient original) {
        super(original);
        this.startX = original.startX;
        this.startY = original.startY;
        this.endX = original.endX;
        this.endY = original.endY;
    }

    public final void setCoordinates(float startX, float startY, float endX, float endY)
    {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public final PathPoint getStart()
    {
        return new PathPoint(this.startX, this.startY);
    }

    public final PathPoint getEnd()
    {
        return new PathPoint(this.endX, this.endY);
    }

    @Override
    public final PathNode copy() {
        return new LinearGradient(this);
    }

}
