package unnamed;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Character to glyph lookups for the built-in font faces (FontFace2) and the text layout.
 * A face's CidFontInfo is a TrueType 'cmap' format 4 subtable: glyphCodes holds the segments' end
 * codes, glyphNames their start codes, glyphData their id deltas, and glyphFlags their id range
 * offsets followed by the glyph id array (as they lie in the font, so an offset counts from its own
 * entry).
 */
public final class GlyphLookup {

    private GlyphLookup() {
    }

    /**
     * The glyph index of c in map, or 0 (the missing glyph) when no segment maps it or the map is
     * not loaded.
     */
    public static int findIndex(CidFontInfo map, char c) {
        if (map == null || map.glyphCodes == null || map.glyphNames == null || map.glyphData == null
                || map.glyphFlags == null) {
            return 0;
        }
        char[] ends = map.glyphCodes;
        int low = 0;
        int high = ends.length - 1;
        // First segment whose end code is at or above c (end codes ascend).
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (ends[mid] < c) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        if (ends.length == 0 || ends[low] < c || low >= map.glyphNames.length || map.glyphNames[low] > c) {
            return 0;
        }
        int delta = low < map.glyphData.length ? map.glyphData[low] : 0;
        int rangeOffset = low < map.glyphFlags.length ? map.glyphFlags[low] : 0;
        if (rangeOffset == 0) {
            return (c + delta) & 0xFFFF;
        }
        int at = low + rangeOffset / 2 + (c - map.glyphNames[low]);
        if (at >= map.glyphFlags.length) {
            return 0;
        }
        int glyph = map.glyphFlags[at];
        return glyph == 0 ? 0 : (glyph + delta) & 0xFFFF;
    }

    /**
     * The glyphs of text drawn without shaping: one per character, the characters themselves.
     */
    public static String toGlyphsPlain(String text) {
        return text;
    }

    /**
     * The glyphs of text with Arabic letters in their contextual (presentation) forms, one glyph
     * per character so that indices into text stay valid. Text that cannot be shaped is returned
     * as it is.
     */
    public static String toGlyphsShaped(String text) {
        try {
            return new ArabicShaping(ArabicShaping.LETTERS_SHAPE | ArabicShaping.LENGTH_FIXED_SPACES_NEAR
                    | ArabicShaping.TEXT_DIRECTION_LOGICAL).shape(text);
        } catch (ArabicShapingException e) {
            ApplicationLog.logException(e);
            return text;
        }
    }
}
