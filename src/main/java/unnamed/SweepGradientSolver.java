package unnamed;

import java.util.ArrayList;

/**
 * Fills an area with a sweep gradient as wedges around the anchor, each a polygon in one colour.
 * Position 0 lies along the positive x axis and positions grow with the angle up to 1 after a full
 * turn. The area is given in target space; the anchor in gradient space, which the transform maps
 * to target space.
 */
public final class SweepGradientSolver {
    private final BoxF area;
    private final ColorGradient gradient;
    private final int spread;

    public SweepGradientSolver(BoxF area, ColorGradient gradient, int spread) {
        this.area = area;
        this.gradient = gradient;
        this.spread = spread;
    }

    public final ArrayList generate(PathPoint anchor, AffineMatrix transform) {
        ArrayList items = new ArrayList();
        AffineMatrix m = transform == null ? new AffineMatrix() : transform;
        float[] corners = {area.getLeft(), area.getTop(), area.getRight(), area.getTop(),
                area.getRight(), area.getBottom(), area.getLeft(), area.getBottom()};
        if (m.getDeterminant() == 0.0) {
            items.add(StyledItem.polygon(corners, StyledItem.colorBetween(gradient, 1.0, 1.0, 0)));
            return items;
        }
        AffineMatrix inverse = new AffineMatrix(m);
        inverse.invert();
        float[] local = corners.clone();
        inverse.transform(local);
        double reach = 1.0;
        for (int i = 0; i < local.length; i += 2) {
            reach = Math.max(reach, Math.hypot(local[i] - anchor.x, local[i + 1] - anchor.y));
        }
        // The wedges reach past the farthest corner, so their outer edges lie outside the area.
        reach *= 2.0;
        // At least four wedges, so that none spans half a turn or more.
        int count = Math.max(4, StyledItem.bandCount(gradient, 360.0));
        for (int i = 0; i < count; i++) {
            double a = 2.0 * Math.PI * i / count;
            double b = 2.0 * Math.PI * (i + 1) / count;
            float[] pts = {anchor.x, anchor.y,
                (float) (anchor.x + reach * Math.cos(a)), (float) (anchor.y + reach * Math.sin(a)),
                (float) (anchor.x + reach * Math.cos(b)), (float) (anchor.y + reach * Math.sin(b))};
            m.transform(pts);
            items.add(StyledItem.polygon(pts,
                    StyledItem.colorBetween(gradient, (double) i / count, (double) (i + 1) / count, spread)));
        }
        return items;
    }
}
