package unnamed;

/**
 * What a driver adds to a face to answer a request the face does not meet by itself: the skew of a
 * synthetic italic where the request asks for italic and the face is upright, and, as the scale,
 * the stroke (per point of size) of a synthetic bold where the request asks for bold and the face
 * is not. Both stay 0 where the face already has the style.
 */
public final class FontData extends Transform {

    /** Slant of a synthetic italic (about 12 degrees). */
    private static final double ITALIC_SKEW = 0.21;
    /** Extra stroke, per point of size, of a synthetic bold. */
    private static final float BOLD_STROKE = 0.03f;

    public FontData(FontDescriptor request, FontProperties face) {
        super(isItalicMissing(request, face) ? ITALIC_SKEW : 0.0, isBoldMissing(request, face) ? BOLD_STROKE : 0f);
    }

    private static boolean isItalicMissing(FontDescriptor request, FontProperties face) {
        boolean wantItalic = (request.flags & 1) != 0 || (request.styleFlags & 1) != 0;
        boolean faceItalic = face != null && (face.flags & 1) != 0;
        return wantItalic && !faceItalic;
    }

    private static boolean isBoldMissing(FontDescriptor request, FontProperties face) {
        boolean wantBold = (request.flags & 0x20) != 0 || (request.styleFlags & 0x20) != 0 || request.weight >= 600;
        boolean faceBold = face != null && ((face.flags & 0x20) != 0 || face.weightClass >= 600);
        return wantBold && !faceBold;
    }
}
