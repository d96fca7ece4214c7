package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An area made of rectangles (IntRect), drawn through an optional transform; null stands for the
 * identity.
 */
public class RectRegion {
    private final List<IntRect> rects = new ArrayList<IntRect>();
    private AffineMatrix transform;

    public RectRegion() {
    }

    public RectRegion(RectRegion r) {
        for (IntRect i : r.rects) {
            rects.add(new IntRect(i.xOffset, i.yOffset, i.width, i.height));
        }
        if (r.transform != null) {
            transform = new AffineMatrix(r.transform);
        }
    }

    /** The rectangles; callers add to and read this list. */
    public final List<IntRect> getRects() {
        return rects;
    }

    public final void clear() {
        rects.clear();
        transform = null;
    }

    public final AffineMatrix getTransform() {
        return transform;
    }

    /** Sets the region's transform (null: the identity); callers pass the whole transform. */
    public final void applyTransform(AffineMatrix m) {
        transform = m == null ? null : new AffineMatrix(m);
    }
}
