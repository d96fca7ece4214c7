package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A theme's major or minor font (a:majorFont, a:minorFont): its Latin, East Asian and complex
 * script typefaces and the typeface of each script named by an a:font element.
 */
public final class ThemeFontEntry {
    public String latinTypeface;
    public String eastAsiaTypeface;
    public String complexScriptTypeface;
    /** Script tag (e.g. "Jpan") to typeface, in document order. */
    public final Map scriptFonts = new LinkedHashMap();

    public final void addScriptFont(String script, String typeface) {
        scriptFonts.put(script, typeface);
    }
}
