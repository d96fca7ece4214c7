package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * Thin image strips stacked one under the other, to be merged into one image: entries
 * (OrderedEntry holding a BitmapElement) in top-to-bottom order.
 */
final class ImageBatch extends TreeSet<OrderedEntry> {
    private static final long serialVersionUID = 1L;

    private final Bounds bounds;

    ImageBatch(BitmapElement first) {
        super(new Comparator<OrderedEntry>() {
            @Override
            public int compare(OrderedEntry a, OrderedEntry b) {
                int byY = Integer.compare(((BitmapElement) a.getObject()).bounds.y, ((BitmapElement) b.getObject()).bounds.y);
                return byY != 0 ? byY : Integer.compare(a.getOrder(), b.getOrder());
            }
        });
        bounds = new Bounds(first.bounds);
        add(new OrderedEntry(size(), 0, first));
    }

    /** Adds a strip that goes right under the last one; false when it doesn't. */
    boolean append(BitmapElement strip) {
        BitmapElement last = (BitmapElement) last().getObject();
        if (strip.bounds.x != bounds.x || strip.bounds.width != bounds.width
                || strip.bounds.y != last.bounds.y + last.bounds.height || !sameClip(strip.clipRect, last.clipRect)
                || strip.clipPaths != last.clipPaths || strip.imageData == null || last.imageData == null
                || strip.imageData.getWidth() != last.imageData.getWidth()) {
            return false;
        }
        add(new OrderedEntry(size(), 0, strip));
        bounds.height = strip.bounds.y + strip.bounds.height - bounds.y;
        return true;
    }

    private static boolean sameClip(Bounds a, Bounds b) {
        return a == null ? b == null : a.matchesBounds(b);
    }

    Bounds getBounds() {
        return bounds;
    }

    Bounds copyClipRect() {
        Bounds clip = ((BitmapElement) first().getObject()).clipRect;
        return clip == null ? null : new Bounds(clip);
    }

    GlyphPath[] getClipPaths() {
        return ((BitmapElement) first().getObject()).clipPaths;
    }

    /** Image samples per device pixel across the strips. */
    float getScale() {
        BitmapElement first = (BitmapElement) first().getObject();
        return bounds.width > 0 && first.imageData != null ? (float) first.imageData.getWidth() / bounds.width : 1f;
    }
}
