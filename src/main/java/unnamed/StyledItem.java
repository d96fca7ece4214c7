package unnamed;

/** One filled piece of a gradient: its outline and its colour. */
public final class StyledItem {
    private final GlyphPath path;
    private final ColorPaint style;

    public StyledItem(GlyphPath path, ColorPaint style) {
        this.path = path;
        this.style = style;
    }

    public final GlyphPath getPath() {
        return path;
    }

    public final ColorPaint getStyle() {
        return style;
    }

    /** A closed polygon through the (x, y) pairs of pts, filled with the ARGB components. */
    static StyledItem polygon(float[] pts, int[] argb) {
        GlyphPath p = new GlyphPath();
        p.moveTo(pts[0], pts[1]);
        for (int i = 2; i + 1 < pts.length; i += 2) {
            p.lineTo(pts[i], pts[i + 1]);
        }
        p.close();
        return new StyledItem(p, new ColorPaint(argb.clone()));
    }

    /**
     * Maps a gradient position by the spread (0 pad, 1 reflect, 2 repeat, as CanvasPathRenderer reads
     * them) into 0..1.
     */
    static double spread(double t, int spread) {
        switch (spread) {
            case 1: {
                double r = t - 2.0 * Math.floor(t / 2.0);
                return r > 1.0 ? 2.0 - r : r;
            }
            case 2:
                return t - Math.floor(t);
            default:
                return Math.max(0.0, Math.min(1.0, t));
        }
    }

    /** The mean colour of the gradient between positions a and b, after the spread. */
    static int[] colorBetween(ColorGradient g, double a, double b, int spread) {
        double ua = spread(a, spread);
        double ub = spread(b, spread);
        if (spread == 2 && ub < ua) {
            ub = 1.0;
        }
        int[] out = new int[g.getChannelCount()];
        if (ua == ub) {
            if (ua <= 0.0) {
                g.evaluate(0.0, 0.0, out);
            } else if (ua >= 1.0) {
                g.evaluate(1.0, 1.0, out);
            } else {
                g.evaluate(ua, Math.min(1.0, ua + 1e-6), out);
            }
        } else {
            g.evaluate(Math.min(ua, ub), Math.max(ua, ub), out);
        }
        return out;
    }

    /** How many bands a gradient of this many device pixels needs: one per colour step, at most. */
    static int bandCount(ColorGradient g, double devicePixels) {
        long steps = Math.max(1L, Math.min(256L, g.getTotalLength()));
        return (int) Math.max(1L, Math.min(steps, (long) Math.ceil(devicePixels)));
    }
}
