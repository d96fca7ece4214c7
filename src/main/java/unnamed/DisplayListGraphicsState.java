package unnamed;

import java.util.Vector;

/**
 * The display-list side of a graphics state: the clip rectangle and clip paths (device space),
 * the flags of state that changes how text is drawn, and the soft-mask items in force.
 */
final class DisplayListGraphicsState {
    Bounds clipRect;
    GlyphPath[] clipPaths;
    int flags;
    DisplayListGraphicsState parent;
    Vector groupStateItems;

    GlyphPath[] currentClipPaths() {
        return clipPaths;
    }

    /** Adds a clip path; mode 1 non-zero winding, 5 even-odd, 2 open path. */
    void addPath(GlyphPath path, short mode) {
        path.setFillRule((byte) (mode == 5 ? 1 : 0));
        GlyphPath[] paths = new GlyphPath[clipPaths == null ? 1 : clipPaths.length + 1];
        if (clipPaths != null) {
            System.arraycopy(clipPaths, 0, paths, 0, clipPaths.length);
        }
        paths[paths.length - 1] = path;
        clipPaths = paths;
    }
}
