package unnamed;

import java.util.ArrayList;

/**
 * Fills an area with a linear gradient as bands across the gradient axis, each a polygon in one
 * colour. The area is given in target space; the gradient's points in gradient space, which the
 * transform maps to target space.
 */
public final class LinearGradientSolver {
    private final BoxF area;
    private final ColorGradient gradient;
    private final int spread;

    public LinearGradientSolver(BoxF area, ColorGradient gradient, int spread) {
        this.area = area;
        this.gradient = gradient;
        this.spread = spread;
    }

    /** The bands from start (position 0) to end (position 1) and beyond, covering the area. */
    public final ArrayList generate(PathPoint start, PathPoint end, AffineMatrix transform) {
        ArrayList items = new ArrayList();
        AffineMatrix m = transform == null ? new AffineMatrix() : transform;
        AffineMatrix inverse = new AffineMatrix(m);
        inverse.invert();
        double dx = end.x - start.x;
        double dy = end.y - start.y;
        double len2 = dx * dx + dy * dy;
        float[] corners = {area.getLeft(), area.getTop(), area.getRight(), area.getTop(),
                area.getRight(), area.getBottom(), area.getLeft(), area.getBottom()};
        if (len2 == 0.0 || m.getDeterminant() == 0.0) {
            items.add(StyledItem.polygon(corners, StyledItem.colorBetween(gradient, 1.0, 1.0, 0)));
            return items;
        }
        double len = Math.sqrt(len2);
        double nx = -dy / len;
        double ny = dx / len;
        inverse.transform(corners);
        double tMin = Double.MAX_VALUE;
        double tMax = -Double.MAX_VALUE;
        double sMin = Double.MAX_VALUE;
        double sMax = -Double.MAX_VALUE;
        for (int i = 0; i < corners.length; i += 2) {
            double px = corners[i] - start.x;
            double py = corners[i + 1] - start.y;
            double t = (px * dx + py * dy) / len2;
            double s = px * nx + py * ny;
            tMin = Math.min(tMin, t);
            tMax = Math.max(tMax, t);
            sMin = Math.min(sMin, s);
            sMax = Math.max(sMax, s);
        }
        float[] axis = {start.x, start.y, end.x, end.y};
        m.transform(axis);
        int perUnit = StyledItem.bandCount(gradient, Math.hypot(axis[2] - axis[0], axis[3] - axis[1]));
        double from = tMin;
        double to = tMax;
        if (spread == 0) {
            // Outside 0..1 the end colours continue, as one band on each side.
            if (tMin < 0.0) {
                items.add(band(start, dx, dy, nx, ny, tMin, Math.min(0.0, tMax), sMin, sMax, m, 0.0, 0.0));
            }
            if (tMax > 1.0) {
                items.add(band(start, dx, dy, nx, ny, Math.max(1.0, tMin), tMax, sMin, sMax, m, 1.0, 1.0));
            }
            from = Math.max(0.0, tMin);
            to = Math.min(1.0, tMax);
        }
        if (to > from) {
            double step = 1.0 / perUnit;
            int first = (int) Math.floor(from / step);
            int last = (int) Math.ceil(to / step);
            // Repeated gradients over a very long range keep at most 4096 bands.
            while (last - first > 4096) {
                step *= 2.0;
                first = (int) Math.floor(from / step);
                last = (int) Math.ceil(to / step);
            }
            for (int i = first; i < last; i++) {
                double a = Math.max(from, i * step);
                double b = Math.min(to, (i + 1) * step);
                if (b > a) {
                    items.add(band(start, dx, dy, nx, ny, a, b, sMin, sMax, m, i * step, (i + 1) * step));
                }
            }
        }
        return items;
    }

    /** The band between positions a and b, coloured for the positions ca to cb. */
    private StyledItem band(PathPoint start, double dx, double dy, double nx, double ny, double a,
            double b, double sMin, double sMax, AffineMatrix m, double ca, double cb) {
        float[] pts = {
            (float) (start.x + a * dx + sMin * nx), (float) (start.y + a * dy + sMin * ny),
            (float) (start.x + b * dx + sMin * nx), (float) (start.y + b * dy + sMin * ny),
            (float) (start.x + b * dx + sMax * nx), (float) (start.y + b * dy + sMax * ny),
            (float) (start.x + a * dx + sMax * nx), (float) (start.y + a * dy + sMax * ny)};
        m.transform(pts);
        return StyledItem.polygon(pts, StyledItem.colorBetween(gradient, ca, cb, spread));
    }
}
