package unnamed;

/**
 * A request paired with the face found for it. getOblique tells how the face is to be slanted or
 * emboldened where the request asks for italic or bold and the face is neither.
 */
public final class FontMatch {

    /** Slant of a synthetic italic (about 12 degrees). */
    private static final double ITALIC_SKEW = 0.21;
    /** Extra stroke, per point of size, of a synthetic bold. */
    private static final float BOLD_STROKE = 0.03f;

    private final FontDescriptor request;
    private final FontProperties properties;

    public FontMatch(FontDescriptor request, FontProperties properties) {
        this.request = request;
        this.properties = properties;
    }

    public ObliqueSpec getOblique() {
        boolean wantItalic = request != null && ((request.flags & 1) != 0 || (request.styleFlags & 1) != 0);
        boolean wantBold = request != null
            && ((request.flags & 0x20) != 0 || (request.styleFlags & 32) != 0 || request.weight >= 600);
        boolean faceItalic = properties != null && (properties.flags & 1) != 0;
        boolean faceBold = properties != null && ((properties.flags & 0x20) != 0 || properties.weightClass >= 600);
        int mode = 0;
        double skew = 0.0;
        float stroke = 0f;
        if (wantItalic && !faceItalic) {
            mode |= 1;
            skew = ITALIC_SKEW;
        }
        if (wantBold && !faceBold) {
            mode |= 2;
            stroke = BOLD_STROKE;
        }
        return new ObliqueSpec(mode, skew, stroke);
    }
}
