package unnamed;

import java.text.Normalizer;

/**
 * Suggests characters to draw in place of one that no font holds: findFontName gives them as a
 * string, best first (its compatibility decomposition, e.g. "fi" for U+FB01, "e" and the accent
 * for U+00E9, " " for U+00A0), or null when there is none.
 */
public final class FontEngine {

    private FontEngine() {
    }

    public static FontEngine[] createAll() {
        return new FontEngine[] {new FontEngine()};
    }

    public String findFontName(FontKey key, char c) {
        String decomposed = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFKD);
        return decomposed.length() == 1 && decomposed.charAt(0) == c ? null : decomposed;
    }
}
