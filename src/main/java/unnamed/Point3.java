package unnamed;

/** A point (or a size) in double precision. */
public class Point3 {
    public double x;
    public double y;

    public Point3() {
    }

    public Point3(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final Point3 copy() {
        return new Point3(x, y);
    }

    public final boolean equalsPoint(Point3 p) {
        return p != null && p.x == x && p.y == y;
    }

    public static Point3 copyOf(Point3 p) {
        return p == null ? null : new Point3(p.x, p.y);
    }

    public static Point3 add(Point3 a, Point3 b) {
        return new Point3(a.x + b.x, a.y + b.y);
    }

    public static Point3 subtract(Point3 a, Point3 b) {
        return new Point3(a.x - b.x, a.y - b.y);
    }

    public static Point3 scale(Point3 p, double factor) {
        return new Point3(p.x * factor, p.y * factor);
    }

    /** The point at the given angle (degrees, measured as atan(dy / dx)) and distance from center. */
    public static Point3 polar(Point3 center, double degrees, double radius) {
        double r = Math.toRadians(degrees);
        return new Point3(center.x + radius * Math.cos(r), center.y + radius * Math.sin(r));
    }

    public static Point3 offsetPolar(Point3 origin, double degrees, double distance) {
        return polar(origin, degrees, distance);
    }
}
