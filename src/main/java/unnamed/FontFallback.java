package unnamed;

/**
 * The face and character to draw in place of a character the requested face lacks.
 */
public final class FontFallback {

    private final FontFace font;
    private final FontMatch match;
    private final int charCode;

    public FontFallback(FontFace font, FontMatch match, int charCode) {
        this.font = font;
        this.match = match;
        this.charCode = charCode;
    }

    public FontFace getFont() {
        return font;
    }

    public int getCharCode() {
        return charCode;
    }

    public ObliqueSpec getOblique() {
        return match.getOblique();
    }
}
