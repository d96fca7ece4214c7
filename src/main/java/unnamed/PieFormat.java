package unnamed;

/**
 * The pie of a pie chart: the angle its first slice starts at, whether slices are pulled out, and
 * the centre, radius, running angle and value total the pie renderer works with.
 */
public final class PieFormat {
    public int initialAngle;
    public boolean exploded;
    public int centerX;
    public int centerY;
    public int radius;
    public double angle;
    public double total;

    public PieFormat() {
    }
}
