/*
 * Double-precision point arithmetic: the static helpers build a new point from their inputs and
 * leave the arguments unchanged, while copy and equalsPoint work on one instance.
 */
package unnamed;

/** A point (or a size) in double precision. */
public class PrecisePoint {
    public double x;
    public double y;

    public PrecisePoint() {
    }

    public PrecisePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final PrecisePoint copy() {
        return new PrecisePoint(x, y);
    }

    /**
     * Compares with primitive ==, so a NaN coordinate never matches and 0.0 matches -0.0.
     */
    public final boolean equalsPoint(PrecisePoint p) {
        return p != null && p.x == x && p.y == y;
    }

    public static PrecisePoint copyOf(PrecisePoint p) {
        return p == null ? null : new PrecisePoint(p.x, p.y);
    }

    /**
     * add, subtract and scale read their arguments' fields, so a null argument throws
     * NullPointerException; only copyOf accepts null.
     */
    public static PrecisePoint add(PrecisePoint a, PrecisePoint b) {
        return new PrecisePoint(a.x + b.x, a.y + b.y);
    }

    public static PrecisePoint subtract(PrecisePoint a, PrecisePoint b) {
        return new PrecisePoint(a.x - b.x, a.y - b.y);
    }

    public static PrecisePoint scale(PrecisePoint p, double factor) {
        return new PrecisePoint(p.x * factor, p.y * factor);
    }

    /** The point at the given angle (degrees, measured as atan(dy / dx)) and distance from center. */
    public static PrecisePoint polar(PrecisePoint center, double degrees, double radius) {
        // Example: center (1, 1), 90 degrees, radius 2 gives about (1, 3); cos of the converted
        // angle is not exactly 0, so x is only near 1.
        double r = Math.toRadians(degrees);
        return new PrecisePoint(center.x + radius * Math.cos(r), center.y + radius * Math.sin(r));
    }

    /**
     * Gives the same result as polar.
     */
    public static PrecisePoint offsetPolar(PrecisePoint origin, double degrees, double distance) {
        return polar(origin, degrees, distance);
    }
}
