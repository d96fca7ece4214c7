package unnamed;

/**
 * Switch for SkiaFacade's parse pass: when set, each glyph is measured for the text bounds;
 * otherwise a default width is used.
 */
public final class Features {

    private static boolean measureGlyphs;

    private Features() {
    }

    public static boolean isFlagSet() {
        return measureGlyphs;
    }
}
