package unnamed;

import java.util.ArrayList;

/**
 * Fills an area with a radial gradient as nested ellipses, outermost first, each a polygon in one
 * colour. Position 0 is the focal point and 1 the ellipse around the centre; the ellipse for
 * position t has its centre t of the way from the focal point to the centre. The area is given in
 * target space; the gradient in gradient space, which the transform maps to target space.
 */
public final class RadialGradientSolver {
    private static final int SEGMENTS = 64;

    private final BoxF area;
    private final ColorGradient gradient;
    private final int spread;

    public RadialGradientSolver(BoxF area, ColorGradient gradient, int spread) {
        this.area = area;
        this.gradient = gradient;
        this.spread = spread;
    }

    public final ArrayList generate(PathPoint center, float radiusX, float radiusY, PathPoint focal,
            AffineMatrix transform) {
        ArrayList items = new ArrayList();
        AffineMatrix m = transform == null ? new AffineMatrix() : transform;
        float[] corners = {area.getLeft(), area.getTop(), area.getRight(), area.getTop(),
                area.getRight(), area.getBottom(), area.getLeft(), area.getBottom()};
        double rx = Math.abs(radiusX);
        double ry = Math.abs(radiusY);
        if (rx == 0.0 || ry == 0.0 || m.getDeterminant() == 0.0) {
            items.add(StyledItem.polygon(corners, StyledItem.colorBetween(gradient, 1.0, 1.0, 0)));
            return items;
        }
        PathPoint f = focal == null ? center : focal;
        // The largest position needed: the farthest corner, in radii, from the focal point.
        AffineMatrix inverse = new AffineMatrix(m);
        inverse.invert();
        float[] local = corners.clone();
        inverse.transform(local);
        double reach = 1.0;
        for (int i = 0; i < local.length; i += 2) {
            double ex = (local[i] - f.x) / rx;
            double ey = (local[i + 1] - f.y) / ry;
            reach = Math.max(reach, Math.hypot(ex, ey) + Math.hypot((center.x - f.x) / rx, (center.y - f.y) / ry));
        }
        float[] radius = {0.0f, 0.0f, (float) rx, 0.0f, 0.0f, (float) ry};
        m.transform(radius);
        double pixels = Math.max(Math.hypot(radius[2] - radius[0], radius[3] - radius[1]),
                Math.hypot(radius[4] - radius[0], radius[5] - radius[1]));
        int perUnit = StyledItem.bandCount(gradient, pixels);
        double step = 1.0 / perUnit;
        double to = spread == 0 ? 1.0 : reach;
        int last = (int) Math.ceil(to / step);
        while (last > 4096) {
            step *= 2.0;
            last = (int) Math.ceil(to / step);
        }
        if (spread == 0) {
            // Beyond the outer ellipse the end colour fills the rest of the area.
            items.add(StyledItem.polygon(corners, StyledItem.colorBetween(gradient, 1.0, 1.0, 0)));
        }
        for (int i = last; i > 0; i--) {
            double t = i * step;
            items.add(StyledItem.polygon(ellipse(center, f, rx, ry, t, m),
                    StyledItem.colorBetween(gradient, (i - 1) * step, t, spread)));
        }
        return items;
    }

    private static float[] ellipse(PathPoint center, PathPoint f, double rx, double ry, double t, AffineMatrix m) {
        double cx = f.x + t * (center.x - f.x);
        double cy = f.y + t * (center.y - f.y);
        float[] pts = new float[SEGMENTS * 2];
        for (int i = 0; i < SEGMENTS; i++) {
            double a = 2.0 * Math.PI * i / SEGMENTS;
            pts[2 * i] = (float) (cx + t * rx * Math.cos(a));
            pts[2 * i + 1] = (float) (cy + t * ry * Math.sin(a));
        }
        m.transform(pts);
        return pts;
    }
}
