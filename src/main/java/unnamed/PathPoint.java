package unnamed;

/** A point of a path in floats. */
public class PathPoint {
    public float x;
    public float y;

    public PathPoint() {
    }

    public PathPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
