package unnamed;

/**
 * The synthetic style a face is drawn with where the request asks for a style the face lacks (see
 * FontMatch.getOblique): mode 1 slants it by the skew, mode 2 emboldens it by the stroke scale (per
 * point of size), 3 both, 0 neither.
 */
public final class ObliqueSpec extends Transform {

    private final int mode;

    public ObliqueSpec(int mode, double skew, float strokeScale) {
        super(skew, strokeScale);
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public float getStrokeScale() {
        return getScale();
    }
}
