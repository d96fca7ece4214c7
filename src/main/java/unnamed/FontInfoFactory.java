/*
 * Builds a FontDescriptor from a GlyphStyle's font. The full name becomes the face name and a
 * trimmed name becomes the family. Style and pitch values come from keywords in the lowercased
 * name, the style's flags and the font's pitch queries.
 */
package unnamed;

public final class FontInfoFactory {

    // Returns bit 1 for bold and bit 2 for italic, derived from the font name
    private static int classifyStyle(String fontName) {
        byte style = 0;
        fontName = fontName.toLowerCase();
        // The combined keywords are tested first because a name like "arial-bolditalic" also
        // contains "bold" and would otherwise yield only 1; here it yields 3.
        if(!fontName.contains("boldital") && !fontName.contains("demiital"))
         {
            if(!fontName.contains("bold") && !fontName.contains("black") && !fontName.contains("demi")) {
               if(fontName.contains("ital") || fontName.contains("obli")) {
                  style = 2;
               }
            } else {
               style = 1;
            }
         } else {
            style = 3;
         }

        return style;
    }

    // Strips anything after a ',' and then after the last '-'
    private static String baseFontName(String fontName) {
        int index = fontName.indexOf(44);
        String trimmed;
        // Only an index above zero trims, so a name starting with the separator is kept whole;
        // "Helvetica-Bold" gives "Helvetica" and "Times-New-Roman" gives "Times-New".
        if(index > 0) {
            trimmed = fontName.substring(0, index);
        } else {
            trimmed = fontName;
        }

        index = trimmed.lastIndexOf(45);
        fontName = trimmed;
        if(index > 0) {
            fontName = trimmed.substring(0, index);
        }

        return fontName;
    }

    public static FontDescriptor toFontInfo(
        GlyphStyle style) {
        FontDescriptor info = new FontDescriptor();
        info.ascent = 0;
        info.descent = 0;
        String name = style.font.getName();
        info.faceName = name;
        info.familyName = baseFontName(name);
        info.fontFamilyType = 2;
        info.pitch = 2;
        info.styleFlags = 0;
        int styleBits = classifyStyle(name);
        // Example: "Arial-BoldItalic" classifies as 3, so styleFlags ends as 1 | 32 = 33 with
        // fontWeight 15; 64 is set only when neither branch fired.
        if((style.flags & 2) != 0 || (styleBits & 2) != 0) {
            info.styleFlags |= 1;
            info.fontWeight = 15;
        }

        if((styleBits & 1) != 0) {
            info.styleFlags |= 32;
        }

        if(info.styleFlags == 0) {
            info.styleFlags = 64;
        }

        if(!style.font.isProportional() && style.font.isFixedPitch()) {
            info.pitch = 1;
        }

        return info;
    }
}
